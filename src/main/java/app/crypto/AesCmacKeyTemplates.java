/*
 * Builds four registry objects for the AesCmacKey proto class and keeps them as shared static
 * constants, created once when the class is first initialized.
 */
package app.crypto;

import com.google.crypto.tink.proto.AesCmacKey;

import registry.KeyParser;
import registry.KeySerializer;
import registry.ParametersParser;
import registry.ParametersSerializer;

/**
 * The serializers and parsers of AesCmacKey parameters and keys.
 */
public final class AesCmacKeyTemplates {
    /**
     * All four objects take the same AesCmacKey class; only the registry type chosen tells
     * parameters apart from keys.
     */
    public static final ParametersSerializer PARAMETERS_SERIALIZER = new ParametersSerializer(AesCmacKey.class);
    public static final ParametersParser PARAMETERS_PARSER = new ParametersParser(AesCmacKey.class);
    public static final KeySerializer KEY_SERIALIZER = new KeySerializer(AesCmacKey.class);
    public static final KeyParser KEY_PARSER = new KeyParser(AesCmacKey.class);
}
