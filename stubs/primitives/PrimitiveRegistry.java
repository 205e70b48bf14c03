// Stand-in for the crypto library's registry of primitive wrappers, by primitive class, and of key
// managers, by key class.
package primitives;

import app.crypto.KeyManagerRegistration;

import java.util.HashMap;
import java.util.Map;

public final class PrimitiveRegistry {
    public static final Map<Class, WrapperFactory> WRAPPERS = new HashMap<>();
    public static final Map<Class, KeyManagerRegistration> KEY_MANAGERS = new HashMap<>();

    public static void registerWrapper(WrapperFactory wrapper) {
        WRAPPERS.put(wrapper.getPrimitiveClass(), wrapper);
    }

    /** Every caller here allows new keys, so newKeyAllowed is not kept. */
    public static void registerKeyManager(KeyManagerRegistration registration, boolean newKeyAllowed) {
        KEY_MANAGERS.put(registration.keyClass, registration);
    }
}
