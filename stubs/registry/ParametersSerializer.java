// Stand-in for the crypto library's ParametersSerializer: it names the key type that it serves.
package registry;

public final class ParametersSerializer {
    public final Class keyClass;

    public ParametersSerializer(Class keyClass) {
        this.keyClass = keyClass;
    }
}
