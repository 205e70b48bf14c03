package app.crypto;

/**
 * One primitive factory of a key manager: the primitive class it makes and its id.
 */
public final class PrimitiveFactoryEntry {
    public final Class<?> primitiveClass;
    public final int id;

    public PrimitiveFactoryEntry(Class<?> primitiveClass, int id) {
        this.primitiveClass = primitiveClass;
        this.id = id;
    }
}
