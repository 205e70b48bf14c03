/*
 * Builds four registry objects for the ChaCha20Poly1305Key proto class and keeps them as shared
 * static constants, created once when the class is first initialized.
 */
package app.crypto;

import com.google.crypto.tink.proto.ChaCha20Poly1305Key;

import registry.KeyParser;
import registry.KeySerializer;
import registry.ParametersParser;
import registry.ParametersSerializer;

/**
 * The serializers and parsers of ChaCha20Poly1305Key parameters and keys.
 */
public final class ChaCha20Poly1305KeyTemplates {
    /**
     * All four objects take the same ChaCha20Poly1305Key class; the class name here differs from
     * the proto's, but the proto class is what each object gets.
     */
    public static final ParametersSerializer PARAMETERS_SERIALIZER = new ParametersSerializer(ChaCha20Poly1305Key.class);
    public static final ParametersParser PARAMETERS_PARSER = new ParametersParser(ChaCha20Poly1305Key.class);
    public static final KeySerializer KEY_SERIALIZER = new KeySerializer(ChaCha20Poly1305Key.class);
    public static final KeyParser KEY_PARSER = new KeyParser(ChaCha20Poly1305Key.class);
}
