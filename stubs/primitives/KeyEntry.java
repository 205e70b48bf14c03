// Stand-in for the crypto library's entry of one key in a primitive set: its primitive and the
// prefix that its output carries.
package primitives;

public final class KeyEntry {
    public final Object primitive;
    public final byte[] outputPrefix;

    public KeyEntry(Object primitive, byte[] outputPrefix) {
        this.primitive = primitive;
        this.outputPrefix = outputPrefix;
    }
}
