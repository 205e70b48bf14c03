/*
 * Builds four registry objects for the AesGcmKey proto class and keeps them as shared static
 * constants, created once when the class is first initialized.
 */
package app.crypto;

import com.google.crypto.tink.proto.AesGcmKey;

import registry.KeyParser;
import registry.KeySerializer;
import registry.ParametersParser;
import registry.ParametersSerializer;

/**
 * The serializers and parsers of AesGcmKey parameters and keys.
 */
public final class AesGcmKeyTemplates {
    /**
     * Each object takes the AesGcmKey class; only the registry type chosen tells parameters apart
     * from keys.
     */
    public static final ParametersSerializer PARAMETERS_SERIALIZER = new ParametersSerializer(AesGcmKey.class);
    public static final ParametersParser PARAMETERS_PARSER = new ParametersParser(AesGcmKey.class);
    public static final KeySerializer KEY_SERIALIZER = new KeySerializer(AesGcmKey.class);
    public static final KeyParser KEY_PARSER = new KeyParser(AesGcmKey.class);
}
