/*
 * Builds four registry objects for the AesEaxKey proto class and keeps them as shared static
 * constants, created once when the class is first initialized.
 */
package app.crypto;

import com.google.crypto.tink.proto.AesEaxKey;

import registry.KeyParser;
import registry.KeySerializer;
import registry.ParametersParser;
import registry.ParametersSerializer;

/**
 * The serializers and parsers of AesEaxKey parameters and keys.
 */
public final class AesEaxKeyTemplates {
    /**
     * Each object takes the AesEaxKey class; only the registry type chosen tells parameters apart
     * from keys.
     */
    public static final ParametersSerializer PARAMETERS_SERIALIZER = new ParametersSerializer(AesEaxKey.class);
    public static final ParametersParser PARAMETERS_PARSER = new ParametersParser(AesEaxKey.class);
    public static final KeySerializer KEY_SERIALIZER = new KeySerializer(AesEaxKey.class);
    public static final KeyParser KEY_PARSER = new KeyParser(AesEaxKey.class);
}
