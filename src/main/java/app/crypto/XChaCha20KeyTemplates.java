/*
 * Builds four registry objects for the XChaCha20Poly1305Key proto class and keeps them as shared
 * static constants, created once when the class is first initialized.
 */
package app.crypto;

import com.google.crypto.tink.proto.XChaCha20Poly1305Key;

import registry.KeyParser;
import registry.KeySerializer;
import registry.ParametersParser;
import registry.ParametersSerializer;

/**
 * The serializers and parsers of XChaCha20Poly1305Key parameters and keys.
 */
public final class XChaCha20KeyTemplates {
    /**
     * All four objects take the same XChaCha20Poly1305Key class, although the holder's name drops
     * the Poly1305 part; the proto class is what counts.
     */
    public static final ParametersSerializer PARAMETERS_SERIALIZER = new ParametersSerializer(XChaCha20Poly1305Key.class);
    public static final ParametersParser PARAMETERS_PARSER = new ParametersParser(XChaCha20Poly1305Key.class);
    public static final KeySerializer KEY_SERIALIZER = new KeySerializer(XChaCha20Poly1305Key.class);
    public static final KeyParser KEY_PARSER = new KeyParser(XChaCha20Poly1305Key.class);
}
