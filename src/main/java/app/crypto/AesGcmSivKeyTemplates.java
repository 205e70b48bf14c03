/*
 * Builds four registry objects for the AesGcmSivKey proto class and keeps them as shared static
 * constants, created once when the class is first initialized.
 */
package app.crypto;

import com.google.crypto.tink.proto.AesGcmSivKey;

import registry.KeyParser;
import registry.KeySerializer;
import registry.ParametersParser;
import registry.ParametersSerializer;

/**
 * The serializers and parsers of AesGcmSivKey parameters and keys.
 */
public final class AesGcmSivKeyTemplates {
    /**
     * All four objects take the same AesGcmSivKey class; only the registry type chosen tells
     * parameters apart from keys.
     */
    public static final ParametersSerializer PARAMETERS_SERIALIZER = new ParametersSerializer(AesGcmSivKey.class);
    public static final ParametersParser PARAMETERS_PARSER = new ParametersParser(AesGcmSivKey.class);
    public static final KeySerializer KEY_SERIALIZER = new KeySerializer(AesGcmSivKey.class);
    public static final KeyParser KEY_PARSER = new KeyParser(AesGcmSivKey.class);
}
