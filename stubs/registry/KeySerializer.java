// Stand-in for the crypto library's KeySerializer: it names the key type that it serves.
package registry;

public final class KeySerializer {
    public final Class keyClass;

    public KeySerializer(Class keyClass) {
        this.keyClass = keyClass;
    }
}
