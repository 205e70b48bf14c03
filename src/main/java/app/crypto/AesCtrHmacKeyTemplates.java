package app.crypto;

import proto.AesCtrHmacKey;

import registry.KeyParser;
import registry.KeySerializer;
import registry.ParametersParser;
import registry.ParametersSerializer;

/**
 * The serializers and parsers of AesCtrHmacKey parameters and keys.
 */
public final class AesCtrHmacKeyTemplates {
    public static final ParametersSerializer PARAMETERS_SERIALIZER = new ParametersSerializer(AesCtrHmacKey.class);
    public static final ParametersParser PARAMETERS_PARSER = new ParametersParser(AesCtrHmacKey.class);
    public static final KeySerializer KEY_SERIALIZER = new KeySerializer(AesCtrHmacKey.class);
    public static final KeyParser KEY_PARSER = new KeyParser(AesCtrHmacKey.class);
}
