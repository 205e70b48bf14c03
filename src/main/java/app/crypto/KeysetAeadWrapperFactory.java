package app.crypto;

import com.google.crypto.tink.Aead;

import keysets.PrimitiveCollection;

import primitives.WrapperFactory;

import java.util.logging.Logger;

// Logger utilisé seulement quand un préfixe correspond mais que le déchiffrement échoue —
// le chemin de repli ne log rien.
public final class KeysetAeadWrapperFactory implements WrapperFactory {
    public static final Logger LOGGER =
            Logger.getLogger(KeysetAeadWrapperFactory.class.getName());
    /**
     * This shared instance is the one AeadConfig.registerConfigs registers.
     */
    public static final KeysetAeadWrapperFactory INSTANCE = new KeysetAeadWrapperFactory();

    @Override
    public final Class getPrimitiveClass() {
        return Aead.class;
    }

    @Override
    public final Object getPrimitive(final PrimitiveCollection primitiveSet) {
        // Each call builds a new wrapper, which reads the primary key from the given set every
        // time it encrypts.
        return new KeysetAeadWrapper(primitiveSet);
    }

    @Override
    public final Class getKeyClass() {
        // Reports Aead as the key class as well, the same as getPrimitiveClass.
        return Aead.class;
    }
}
