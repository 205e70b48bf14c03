// Stand-in for the crypto library's annotations of a key set.
package annotations;

import java.util.Map;

public final class KeysetAnnotations {
    public final Map<String, String> entries;

    public KeysetAnnotations(Map<String, String> entries) {
        this.entries = entries;
    }
}
