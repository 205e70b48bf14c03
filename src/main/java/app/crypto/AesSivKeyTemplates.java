/*
 * Builds four registry objects for the AesSivKey proto class and keeps them as shared static
 * constants, created once when the class is first initialized.
 */
package app.crypto;

import com.google.crypto.tink.proto.AesSivKey;

import registry.KeyParser;
import registry.KeySerializer;
import registry.ParametersParser;
import registry.ParametersSerializer;

/**
 * The serializers and parsers of AesSivKey parameters and keys.
 */
public final class AesSivKeyTemplates {
    /**
     * Each object takes the AesSivKey class; only the registry type chosen tells parameters apart
     * from keys.
     */
    public static final ParametersSerializer PARAMETERS_SERIALIZER = new ParametersSerializer(AesSivKey.class);
    public static final ParametersParser PARAMETERS_PARSER = new ParametersParser(AesSivKey.class);
    public static final KeySerializer KEY_SERIALIZER = new KeySerializer(AesSivKey.class);
    public static final KeyParser KEY_PARSER = new KeyParser(AesSivKey.class);
}
