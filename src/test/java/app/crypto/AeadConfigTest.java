/*
 * Checks what AeadConfig.registerConfigs puts into the primitive and serialization registries in
 * three setups: a JCE provider offering AES/GCM-SIV installed, no such provider, and restricted
 * mode set through a system property. Each case starts from emptied registries, then compares the
 * registered key-manager classes with the key classes of each of the four serialization maps. The
 * @After step takes back the property and the test provider, so one case's setup does not carry
 * into the next.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.proto.AesCmacKey;
import com.google.crypto.tink.proto.AesCtrHmacAeadKey;
import com.google.crypto.tink.proto.AesEaxKey;
import com.google.crypto.tink.proto.AesGcmKey;
import com.google.crypto.tink.proto.AesGcmSivKey;
import com.google.crypto.tink.proto.AesSivKey;
import com.google.crypto.tink.proto.ChaCha20Poly1305Key;
import com.google.crypto.tink.proto.XChaCha20Poly1305Key;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import primitives.PrimitiveRegistry;

import registry.SerializationRegistry;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.Set;

import javax.crypto.Cipher;

public class AeadConfigTest {
    /** Offers AES/GCM-SIV/NoPadding, backed by the JDK's own AES cipher, which is never run. */
    static final Provider GCM_SIV = new Provider("TestGcmSiv", "1", "AES/GCM-SIV for tests") {
        {
            // Registering the service name is enough for Cipher.getInstance of that transformation
            // to find this provider.
            put("Cipher.AES/GCM-SIV/NoPadding", "com.sun.crypto.provider.AESCipher$General");
        }
    };

    @Before
    public void clearRegistries() throws Exception {
        AeadConfig.registerConfigs(); // first use runs the class's own registration
        // Clearing after that call, not before, leaves every map empty when the test body calls
        // registerConfigs again, so the asserted sets hold only what that call added.
        PrimitiveRegistry.WRAPPERS.clear();
        PrimitiveRegistry.KEY_MANAGERS.clear();
        SerializationRegistry.INSTANCE.parametersSerializers.clear();
        SerializationRegistry.INSTANCE.parametersParsers.clear();
        SerializationRegistry.INSTANCE.keySerializers.clear();
        SerializationRegistry.INSTANCE.keyParsers.clear();
    }

    @After
    public void restore() {
        // This runs even when an assertion failed; removeProvider returns quietly when the named
        // provider is not installed, so cases that never added it are fine.
        System.clearProperty("registration.restricted");
        Security.removeProvider(GCM_SIV.getName());
    }

    /**
     * Each of the four maps must be keyed by exactly the given classes, so a key manager without
     * serializations, or a serialization without a key manager, fails the case.
     */
    private static void assertSerializations(Set<?> keyClasses) {
        SerializationRegistry registry = SerializationRegistry.INSTANCE;
        assertEquals(keyClasses, registry.parametersSerializers.keySet());
        assertEquals(keyClasses, registry.parametersParsers.keySet());
        assertEquals(keyClasses, registry.keySerializers.keySet());
        assertEquals(keyClasses, registry.keyParsers.keySet());
    }

    @Test
    public void registersWrapperManagersAndSerializationsWithGcmSivWhenTheProviderHasIt() throws Exception {
        // addProvider puts the test provider last in preference, yet AES/GCM-SIV is then
        // available, so AesGcmSivKey joins the seven other key classes, eight in all.
        Security.addProvider(GCM_SIV);
        AeadConfig.registerConfigs();
        assertSame(KeysetAeadWrapperFactory.INSTANCE, PrimitiveRegistry.WRAPPERS.get(Aead.class));
        assertEquals(Set.of(AesCmacKey.class, XChaCha20Poly1305Key.class, AesCtrHmacAeadKey.class, AesGcmSivKey.class,
                AesEaxKey.class, AesGcmKey.class, ChaCha20Poly1305Key.class, AesSivKey.class),
                PrimitiveRegistry.KEY_MANAGERS.keySet());
        // Comparing against the key-manager set itself ties serializations to managers one for
        // one.
        assertSerializations(PrimitiveRegistry.KEY_MANAGERS.keySet());
    }

    @Test
    public void skipsOnlyGcmSivWhenNoProviderHasIt() throws Exception {
        // Robolectric may have added a provider that has it: take such providers out around the case.
        Provider[] providers = Security.getProviders();
        // The array was copied before any removal, so the loop still visits every original
        // provider while taking some out.
        for (Provider provider : providers) {
            try {
                // Providers without the transformation throw NoSuchAlgorithmException, a
                // GeneralSecurityException, and are kept; every provider that has it is removed.
                Cipher.getInstance("AES/GCM-SIV/NoPadding", provider);
                Security.removeProvider(provider.getName());
            } catch (GeneralSecurityException absent) {
                // this provider can stay
            }
        }
        try {
            AeadConfig.registerConfigs();
        } finally {
            // Provider positions are 1-based, so inserting providers[i] at i + 1 restores the
            // original order; insertProviderAt leaves a provider that is still installed where it
            // is and returns -1.
            for (int i = 0; i < providers.length; i++) {
                Security.insertProviderAt(providers[i], i + 1);
            }
        }
        // The first case's eight classes minus AesGcmSivKey: only that key class depends on the
        // provider.
        assertEquals(Set.of(AesCmacKey.class, XChaCha20Poly1305Key.class, AesCtrHmacAeadKey.class,
                AesEaxKey.class, AesGcmKey.class, ChaCha20Poly1305Key.class, AesSivKey.class),
                PrimitiveRegistry.KEY_MANAGERS.keySet());
        assertSerializations(PrimitiveRegistry.KEY_MANAGERS.keySet());
    }

    @Test
    public void restrictedModeKeepsOnlyCmac() throws Exception {
        // With the property set, even an available AES/GCM-SIV leaves AesCmacKey as the only key
        // manager, while the Aead wrapper is still registered.
        System.setProperty("registration.restricted", "true");
        Security.addProvider(GCM_SIV);
        AeadConfig.registerConfigs();
        assertSame(KeysetAeadWrapperFactory.INSTANCE, PrimitiveRegistry.WRAPPERS.get(Aead.class));
        assertEquals(Set.of(AesCmacKey.class), PrimitiveRegistry.KEY_MANAGERS.keySet());
        assertSerializations(Set.of(AesCmacKey.class));
    }
}
