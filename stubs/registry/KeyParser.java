// Stand-in for the crypto library's KeyParser: it names the key type that it serves.
package registry;

public final class KeyParser {
    public final Class keyClass;

    public KeyParser(Class keyClass) {
        this.keyClass = keyClass;
    }
}
