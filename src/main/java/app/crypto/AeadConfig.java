/*
 * Registers an AEAD keyset wrapper, the MAC configuration and a series of key types into the
 * shared PrimitiveRegistry and SerializationRegistry. Each key type gets a key manager plus its
 * parameters and key serializers and parsers. The static initializer first builds one single-entry
 * factory table per factory index, failing on a duplicate primitive class, and then runs
 * registerConfigs, so loading the class performs the whole registration. Inside registerConfigs
 * the wrapper, MAC configuration and AES-CMAC are registered in every case, and RegistrationPolicy
 * can stop there. The remaining key types follow in a fixed order, with AES-GCM-SIV added only
 * when the JCA can supply that cipher.
 */
package app.crypto;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.mac.MacConfig;
import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.proto.AesCtrHmacAeadKey;
import com.google.crypto.tink.proto.AesEaxKey;
import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.proto.AesGcmSivKey;
import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;

import policy.RegistrationPolicy;

import primitives.PrimitiveRegistry;

import registry.SerializationRegistry;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

/**
 * Holds only static members and is abstract, so its work happens through class initialization and
 * direct calls to registerConfigs rather than through instances.
 */
public abstract class AeadConfig {

    // Construit puis jette la table des fabriques de chaque gestionnaire, puis enregistre tout.
    static {
        // Each of the eight tables holds a single Aead.class entry; their factory indexes 0, 3, 4,
        // 2, 6, 7, 5 and 8 are the same set used by the key manager registrations in
        // registerConfigs.
        PrimitiveFactoryEntry[] entries = {new PrimitiveFactoryEntry(Aead.class, 0)};
        Map<Class<?>, PrimitiveFactoryEntry> factories = new HashMap<>();
        for (PrimitiveFactoryEntry entry : entries) {
            Class<?> primitiveClass = entry.primitiveClass;
            // Keys are primitive classes, so a second entry for Aead.class in the same array would
            // throw IllegalArgumentException and abort class initialization; with one entry per
            // array the first put always succeeds.
            if (factories.containsKey(primitiveClass)) {
                throw new IllegalArgumentException(
                        "KeyTypeManager constructed with duplicate factories for primitive "
                                + primitiveClass.getCanonicalName());
            }
            factories.put(primitiveClass, entry);
        }
        Collections.unmodifiableMap(factories);

        // Repeats the same build-and-check steps for factory index 3; the following blocks do the
        // same for 4, 2, 6, 7, 5 and 8 in that order.
        PrimitiveFactoryEntry[] entries2 = {new PrimitiveFactoryEntry(Aead.class, 3)};
        Map<Class<?>, PrimitiveFactoryEntry> factories2 = new HashMap<>();
        for (PrimitiveFactoryEntry entry : entries2) {
            Class<?> primitiveClass = entry.primitiveClass;
            if (factories2.containsKey(primitiveClass)) {
                throw new IllegalArgumentException(
                        "KeyTypeManager constructed with duplicate factories for primitive "
                                + primitiveClass.getCanonicalName());
            }
            factories2.put(primitiveClass, entry);
        }
        Collections.unmodifiableMap(factories2);

        PrimitiveFactoryEntry[] entries4 = {new PrimitiveFactoryEntry(Aead.class, 4)};
        Map<Class<?>, PrimitiveFactoryEntry> factories4 = new HashMap<>();
        for (PrimitiveFactoryEntry entry : entries4) {
            Class<?> primitiveClass = entry.primitiveClass;
            if (factories4.containsKey(primitiveClass)) {
                throw new IllegalArgumentException(
                        "KeyTypeManager constructed with duplicate factories for primitive "
                                + primitiveClass.getCanonicalName());
            }
            factories4.put(primitiveClass, entry);
        }
        Collections.unmodifiableMap(factories4);

        PrimitiveFactoryEntry[] entries5 = {new PrimitiveFactoryEntry(Aead.class, 2)};
        Map<Class<?>, PrimitiveFactoryEntry> factories5 = new HashMap<>();
        for (PrimitiveFactoryEntry entry : entries5) {
            Class<?> primitiveClass = entry.primitiveClass;
            if (factories5.containsKey(primitiveClass)) {
                throw new IllegalArgumentException(
                        "KeyTypeManager constructed with duplicate factories for primitive "
                                + primitiveClass.getCanonicalName());
            }
            factories5.put(primitiveClass, entry);
        }
        Collections.unmodifiableMap(factories5);

        PrimitiveFactoryEntry[] entries6 = {new PrimitiveFactoryEntry(Aead.class, 6)};
        Map<Class<?>, PrimitiveFactoryEntry> factories6 = new HashMap<>();
        for (PrimitiveFactoryEntry entry : entries6) {
            Class<?> primitiveClass = entry.primitiveClass;
            if (factories6.containsKey(primitiveClass)) {
                throw new IllegalArgumentException(
                        "KeyTypeManager constructed with duplicate factories for primitive "
                                + primitiveClass.getCanonicalName());
            }
            factories6.put(primitiveClass, entry);
        }
        Collections.unmodifiableMap(factories6);

        PrimitiveFactoryEntry[] entries7 = {new PrimitiveFactoryEntry(Aead.class, 7)};
        Map<Class<?>, PrimitiveFactoryEntry> factories7 = new HashMap<>();
        for (PrimitiveFactoryEntry entry : entries7) {
            Class<?> primitiveClass = entry.primitiveClass;
            if (factories7.containsKey(primitiveClass)) {
                throw new IllegalArgumentException(
                        "KeyTypeManager constructed with duplicate factories for primitive "
                                + primitiveClass.getCanonicalName());
            }
            factories7.put(primitiveClass, entry);
        }
        Collections.unmodifiableMap(factories7);

        PrimitiveFactoryEntry[] entries8 = {new PrimitiveFactoryEntry(Aead.class, 5)};
        Map<Class<?>, PrimitiveFactoryEntry> factories8 = new HashMap<>();
        for (PrimitiveFactoryEntry entry : entries8) {
            Class<?> primitiveClass = entry.primitiveClass;
            if (factories8.containsKey(primitiveClass)) {
                throw new IllegalArgumentException(
                        "KeyTypeManager constructed with duplicate factories for primitive "
                                + primitiveClass.getCanonicalName());
            }
            factories8.put(primitiveClass, entry);
        }
        Collections.unmodifiableMap(factories8);

        PrimitiveFactoryEntry[] entries9 = {new PrimitiveFactoryEntry(Aead.class, 8)};
        Map<Class<?>, PrimitiveFactoryEntry> factories9 = new HashMap<>();
        for (PrimitiveFactoryEntry entry : entries9) {
            Class<?> primitiveClass = entry.primitiveClass;
            if (factories9.containsKey(primitiveClass)) {
                throw new IllegalArgumentException(
                        "KeyTypeManager constructed with duplicate factories for primitive "
                                + primitiveClass.getCanonicalName());
            }
            factories9.put(primitiveClass, entry);
        }
        Collections.unmodifiableMap(factories9);

        // Registration starts only after all eight tables have passed their duplicate check, so a
        // duplicate error stops class initialization before this class registers anything.
        try {
            registerConfigs();
        } catch (GeneralSecurityException e) {
            // Any GeneralSecurityException from registration fails class initialization; the JVM
            // then treats the class as erroneous, and later uses throw NoClassDefFoundError
            // without running registration again.
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Registers the AEAD wrapper, the key managers and their serializations with
     * {@code PrimitiveRegistry} and {@code SerializationRegistry}.
     */
    public static void registerConfigs() throws GeneralSecurityException {
        // Register the KeysetAead primitive wrapper.
        PrimitiveRegistry.registerWrapper(KeysetAeadWrapperFactory.INSTANCE);

        // The MAC configuration is registered before the AES-CMAC manager and before the policy
        // check, so it is present in restricted mode as well.
        MacConfig.register();

        // Factory index and final constructor argument per key type are CMAC (0, 0),
        // XChaCha20-Poly1305 (3, 2), AES-CTR-HMAC (2, 1), AES-GCM-SIV (4, 3), AES-EAX (5, 4),
        // AES-GCM (6, 5), ChaCha20-Poly1305 (7, 6) and AES-SIV (8, 7).
        PrimitiveFactoryEntry[] mac_primitive = {new PrimitiveFactoryEntry(Aead.class, 0)};
        PrimitiveRegistry.registerKeyManager(new KeyManagerRegistration(AesCmacKey.class, mac_primitive, 0), true);

        // INSTANCE is one shared registry object; instance2 through instance6 below all read this
        // same field.
        SerializationRegistry instance = SerializationRegistry.INSTANCE;
        // Every key type contributes four objects from its templates class, a parameters
        // serializer and parser and a key serializer and parser, so both parameters and keys can
        // be converted in each direction.
        instance.registerParametersSerializer(AesCmacKeyTemplates.PARAMETERS_SERIALIZER);
        instance.registerParametersParser(AesCmacKeyTemplates.PARAMETERS_PARSER);
        instance.registerKeySerializer(AesCmacKeyTemplates.KEY_SERIALIZER);
        instance.registerKeyParser(AesCmacKeyTemplates.KEY_PARSER);

        // En mode restreint, rien d'autre n'est enregistré.
        if (RegistrationPolicy.isRestricted()) {
            // Leaving here keeps the wrapper, MAC configuration and AES-CMAC registrations already
            // made and skips every AEAD key type that follows.
            return;
        }
        // XChaCha20-Poly1305 is the first key type reached only when the policy is not restricted.
        PrimitiveFactoryEntry[] mac_primitive2 = {new PrimitiveFactoryEntry(Aead.class, 3)};
        PrimitiveRegistry.registerKeyManager(new KeyManagerRegistration(XChaCha20Poly1305Key.class, mac_primitive2, 2), true);
        SerializationRegistry instance2 = SerializationRegistry.INSTANCE;
        instance2.registerParametersSerializer(XChaCha20KeyTemplates.PARAMETERS_SERIALIZER);
        instance2.registerParametersParser(XChaCha20KeyTemplates.PARAMETERS_PARSER);
        instance2.registerKeySerializer(XChaCha20KeyTemplates.KEY_SERIALIZER);
        instance2.registerKeyParser(XChaCha20KeyTemplates.KEY_PARSER);

        // Registered together with its serializers before the GCM-SIV probe, so it is present
        // whether or not that probe succeeds.
        PrimitiveFactoryEntry[] mac_primitive3 = {new PrimitiveFactoryEntry(Aead.class, 2)};
        PrimitiveRegistry.registerKeyManager(new KeyManagerRegistration(AesCtrHmacAeadKey.class, mac_primitive3, 1), true);
        SerializationRegistry instance3 = SerializationRegistry.INSTANCE;
        instance3.registerParametersSerializer(AesCtrHmacKeyTemplates.PARAMETERS_SERIALIZER);
        instance3.registerParametersParser(AesCtrHmacKeyTemplates.PARAMETERS_PARSER);
        instance3.registerKeySerializer(AesCtrHmacKeyTemplates.KEY_SERIALIZER);
        instance3.registerKeyParser(AesCtrHmacKeyTemplates.KEY_PARSER);

        // Only registered when the provider supports AES/GCM-SIV.
        gcmSiv:
        {
            // Cipher.getInstance serves only as a probe: the returned Cipher is not kept, and what
            // matters is whether an installed JCA provider supplies AES/GCM-SIV/NoPadding.
            try {
                Cipher.getInstance("AES/GCM-SIV/NoPadding");
            } catch (NoSuchAlgorithmException |
                     NoSuchPaddingException ignored1) {
                // The labeled break skips only the GCM-SIV manager and serializers; execution
                // resumes at AES-EAX, so every later key type is still registered on providers
                // without GCM-SIV.
                break gcmSiv;
            }
            // Reached only when the probe found a provider for the cipher.
            PrimitiveFactoryEntry[] mac_primitive4 = {new PrimitiveFactoryEntry(Aead.class, 4)};
            PrimitiveRegistry.registerKeyManager(new KeyManagerRegistration(AesGcmSivKey.class, mac_primitive4, 3), true);
            SerializationRegistry instance4 = SerializationRegistry.INSTANCE;
            instance4.registerParametersSerializer(AesGcmSivKeyTemplates.PARAMETERS_SERIALIZER);
            instance4.registerParametersParser(AesGcmSivKeyTemplates.PARAMETERS_PARSER);
            instance4.registerKeySerializer(AesGcmSivKeyTemplates.KEY_SERIALIZER);
            instance4.registerKeyParser(AesGcmSivKeyTemplates.KEY_PARSER);
        }

        // AES-EAX and everything after it are registered regardless of the GCM-SIV probe result.
        PrimitiveFactoryEntry[] mac_primitive5 = {new PrimitiveFactoryEntry(Aead.class, 5)};
        PrimitiveRegistry.registerKeyManager(new KeyManagerRegistration(AesEaxKey.class, mac_primitive5, 4), true);
        SerializationRegistry instance5 = SerializationRegistry.INSTANCE;
        instance5.registerParametersSerializer(AesEaxKeyTemplates.PARAMETERS_SERIALIZER);
        instance5.registerParametersParser(AesEaxKeyTemplates.PARAMETERS_PARSER);
        instance5.registerKeySerializer(AesEaxKeyTemplates.KEY_SERIALIZER);
        instance5.registerKeyParser(AesEaxKeyTemplates.KEY_PARSER);

        PrimitiveFactoryEntry[] mac_primitive6 = {new PrimitiveFactoryEntry(Aead.class, 6)};
        // The AES-GCM, ChaCha20-Poly1305 and AES-SIV managers are registered back to back. Their
        // serializers follow, after all three.
        PrimitiveRegistry.registerKeyManager(new KeyManagerRegistration(AesGcmKey.class, mac_primitive6, 5), true);

        PrimitiveFactoryEntry[] mac_primitive7 = {new PrimitiveFactoryEntry(Aead.class, 7)};
        PrimitiveRegistry.registerKeyManager(new KeyManagerRegistration(ChaCha20Poly1305Key.class, mac_primitive7, 6), true);

        PrimitiveFactoryEntry[] mac_primitive8 = {new PrimitiveFactoryEntry(Aead.class, 8)};
        PrimitiveRegistry.registerKeyManager(new KeyManagerRegistration(AesSivKey.class, mac_primitive8, 7), true);

        // A failure in any of the three registerKeyManager calls above leaves this point
        // unreached, so in that case none of the AES-GCM, ChaCha20-Poly1305 or AES-SIV serializers
        // are registered, even for managers that did register.
        SerializationRegistry instance6 = SerializationRegistry.INSTANCE;
        instance6.registerParametersSerializer(AesGcmKeyTemplates.PARAMETERS_SERIALIZER);
        instance6.registerParametersParser(AesGcmKeyTemplates.PARAMETERS_PARSER);
        instance6.registerKeySerializer(AesGcmKeyTemplates.KEY_SERIALIZER);
        instance6.registerKeyParser(AesGcmKeyTemplates.KEY_PARSER);
        instance6.registerParametersSerializer(ChaCha20Poly1305KeyTemplates.PARAMETERS_SERIALIZER);
        instance6.registerParametersParser(ChaCha20Poly1305KeyTemplates.PARAMETERS_PARSER);
        instance6.registerKeySerializer(ChaCha20Poly1305KeyTemplates.KEY_SERIALIZER);
        instance6.registerKeyParser(ChaCha20Poly1305KeyTemplates.KEY_PARSER);
        // The AES-SIV serializers are registered last, so they are the final entries this method
        // adds to SerializationRegistry.
        instance6.registerParametersSerializer(AesSivKeyTemplates.PARAMETERS_SERIALIZER);
        instance6.registerParametersParser(AesSivKeyTemplates.PARAMETERS_PARSER);
        instance6.registerKeySerializer(AesSivKeyTemplates.KEY_SERIALIZER);
        instance6.registerKeyParser(AesSivKeyTemplates.KEY_PARSER);
    }
}
