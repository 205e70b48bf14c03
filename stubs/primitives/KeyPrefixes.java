// Stand-in for the crypto library's output prefixes: the empty one is that of raw keys.
package primitives;

public final class KeyPrefixes {
    public static final byte[] EMPTY = new byte[0];
}
