// Stand-in for the crypto library's ParametersParser: it names the key type that it serves.
package registry;

public final class ParametersParser {
    public final Class keyClass;

    public ParametersParser(Class keyClass) {
        this.keyClass = keyClass;
    }
}
