package app.crypto;

import proto.XChaCha20Key;

import registry.KeyParser;
import registry.KeySerializer;
import registry.ParametersParser;
import registry.ParametersSerializer;

/**
 * The serializers and parsers of XChaCha20Key parameters and keys.
 */
public final class XChaCha20KeyTemplates {
    public static final ParametersSerializer PARAMETERS_SERIALIZER = new ParametersSerializer(XChaCha20Key.class);
    public static final ParametersParser PARAMETERS_PARSER = new ParametersParser(XChaCha20Key.class);
    public static final KeySerializer KEY_SERIALIZER = new KeySerializer(XChaCha20Key.class);
    public static final KeyParser KEY_PARSER = new KeyParser(XChaCha20Key.class);
}
