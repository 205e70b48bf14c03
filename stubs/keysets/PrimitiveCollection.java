// Stand-in for the crypto library's primitive set: the keys of a key set, its primary key and its
// annotations.
package keysets;

import annotations.KeysetAnnotations;

import primitives.KeyEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PrimitiveCollection {
    public final KeysetAnnotations annotations;
    public final KeyEntry primary;
    private final List<KeyEntry> entries;

    public PrimitiveCollection(KeysetAnnotations annotations, KeyEntry primary, List<KeyEntry> entries) {
        this.annotations = annotations;
        this.primary = primary;
        this.entries = entries;
    }

    /** The entries whose output prefix equals prefix, in the order they were given. */
    public List<KeyEntry> getByPrefix(byte[] prefix) {
        List<KeyEntry> matches = new ArrayList<>();
        for (KeyEntry entry : entries) {
            if (Arrays.equals(entry.outputPrefix, prefix)) {
                matches.add(entry);
            }
        }
        return matches;
    }
}
