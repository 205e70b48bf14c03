package app.crypto;

/**
 * What the registry stores for one key type: the key class, its primitive factories and its id.
 */
public final class KeyManagerRegistration {
    public final Class<?> keyClass;
    public final PrimitiveFactoryEntry[] factories;
    public final int id;

    public KeyManagerRegistration(Class<?> keyClass, PrimitiveFactoryEntry[] factories, int id) {
        this.keyClass = keyClass;
        this.factories = factories;
        this.id = id;
    }
}
