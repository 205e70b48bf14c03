/*
 * Builds four registry objects for the AesCtrHmacAeadKey proto class and keeps them as shared
 * static constants, created once when the class is first initialized.
 */
package app.crypto;

import com.google.crypto.tink.proto.AesCtrHmacAeadKey;

import registry.KeyParser;
import registry.KeySerializer;
import registry.ParametersParser;
import registry.ParametersSerializer;

/**
 * The serializers and parsers of AesCtrHmacAeadKey parameters and keys.
 */
public final class AesCtrHmacKeyTemplates {
    /**
     * All four objects take the same AesCtrHmacAeadKey class; only the registry type chosen tells
     * parameters apart from keys.
     */
    public static final ParametersSerializer PARAMETERS_SERIALIZER = new ParametersSerializer(AesCtrHmacAeadKey.class);
    public static final ParametersParser PARAMETERS_PARSER = new ParametersParser(AesCtrHmacAeadKey.class);
    public static final KeySerializer KEY_SERIALIZER = new KeySerializer(AesCtrHmacAeadKey.class);
    public static final KeyParser KEY_PARSER = new KeyParser(AesCtrHmacAeadKey.class);
}
