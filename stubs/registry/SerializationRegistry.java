// Stand-in for the crypto library's serialization registry: it keeps each serializer and parser
// by the key type that it serves.
package registry;

import java.util.HashMap;
import java.util.Map;

public final class SerializationRegistry {
    public static final SerializationRegistry INSTANCE = new SerializationRegistry();

    public final Map<Class, ParametersSerializer> parametersSerializers = new HashMap<>();
    public final Map<Class, ParametersParser> parametersParsers = new HashMap<>();
    public final Map<Class, KeySerializer> keySerializers = new HashMap<>();
    public final Map<Class, KeyParser> keyParsers = new HashMap<>();

    public void registerParametersSerializer(ParametersSerializer serializer) {
        // Here a later registration for the same key type silently replaces the earlier one, as in
        // all three methods below; the library throws when a different one clashes.
        parametersSerializers.put(serializer.keyClass, serializer);
    }

    public void registerParametersParser(ParametersParser parser) {
        parametersParsers.put(parser.keyClass, parser);
    }

    public void registerKeySerializer(KeySerializer serializer) {
        keySerializers.put(serializer.keyClass, serializer);
    }

    public void registerKeyParser(KeyParser parser) {
        keyParsers.put(parser.keyClass, parser);
    }
}
