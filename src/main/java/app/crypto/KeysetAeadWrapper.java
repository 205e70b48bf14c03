/*
 * Implements Aead over a keyset held in a PrimitiveCollection. Encrypt uses the primary key and
 * puts that key's output prefix in front of the inner ciphertext. Decrypt tries keys whose prefix
 * matches, with the prefix stripped, then falls back to keys without a prefix, which see the whole
 * ciphertext. Both monitor fields end up holding the default logger.
 */
package app.crypto;

import annotations.KeysetAnnotations;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CryptoFormat;
import com.google.crypto.tink.subtle.Bytes;

import keysets.PrimitiveCollection;

import logging.MonitoringLogger;

import primitives.KeyEntry;

import registry.MonitoringClient;
import registry.MonitoringLoggers;
import registry.MonitoringRegistry;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/**
 * Instead of just executing the crypto, it also chooses the associated keys and prepends the
 * ciphertext with prefixes before returning it.
 */
public final class KeysetAeadWrapper implements Aead {
    public final PrimitiveCollection primitiveSet;

    public final MonitoringLogger encryptMonitor;

    public final MonitoringLogger decryptMonitor;

    public KeysetAeadWrapper(final PrimitiveCollection primitiveSet) {
        this.primitiveSet = primitiveSet;
        MonitoringLogger monitor = MonitoringLoggers.DEFAULT_LOGGER;
        // The annotations object is cast to KeysetAnnotations, so any other annotations type
        // throws ClassCastException here.
        if (((KeysetAnnotations) primitiveSet.annotations).entries.isEmpty()) {
            this.encryptMonitor = monitor;
            this.decryptMonitor = monitor;
        } else {
            MonitoringClient client = (MonitoringClient) MonitoringRegistry.GLOBAL.client.get();
            if (client == null) {
                client = MonitoringRegistry.DEFAULT_CLIENT;
            }
            // Le journal créé n'est pas conservé : les deux moniteurs restent celui par défaut.
            MonitoringLoggers.createLogger(primitiveSet);
            client.getClass();
            this.encryptMonitor = monitor;
            this.decryptMonitor = monitor;
        }
    }

    @Override
    public byte[] encrypt(final byte[] plaintext, final byte[] associatedData)
            throws GeneralSecurityException {
        final MonitoringLogger mon = this.encryptMonitor;
        try {
            // The prefix is copied before concatenation, so the entry's own array is never passed
            // to Bytes.concat.
            final byte[] prefix = ((KeyEntry) this.primitiveSet.primary).outputPrefix;
            // With a 5-byte prefix and a 28-byte inner ciphertext the result is 33 bytes, prefix
            // first.
            byte[] output = Bytes.concat(prefix == null ? null : Arrays.copyOf(prefix, prefix.length),
                    ((Aead) this.primitiveSet.primary.primitive).encrypt(plaintext, associatedData));
            mon.getClass();
            return output;
        } catch (GeneralSecurityException e) {
            mon.getClass();
            throw e;
        }

    }

    @Override
    public byte[] decrypt(final byte[] ciphertext, final byte[] associatedData)
            throws GeneralSecurityException {
        final MonitoringLogger decryptMonitor = this.decryptMonitor;
        // Strictly greater: a ciphertext of NON_RAW_PREFIX_SIZE bytes or fewer skips the prefixed
        // keys and goes straight to the raw ones; a null ciphertext throws NullPointerException
        // here.
        if (ciphertext.length > CryptoFormat.NON_RAW_PREFIX_SIZE) {
            // Clefs dont le préfixe de sortie correspond aux 5 premiers octets.
            final byte[] prefix = Arrays.copyOf(ciphertext, CryptoFormat.NON_RAW_PREFIX_SIZE);
            // For a 33-byte ciphertext, bytes 0 to 4 form the prefix and the remaining 28 bytes go
            // to each matching key.
            final byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, CryptoFormat.NON_RAW_PREFIX_SIZE,
                    ciphertext.length);
            final List<KeyEntry> entries = (List<KeyEntry>) this.primitiveSet.getByPrefix(prefix);
            for (KeyEntry entry : entries) {
                try {
                    final byte[] output = ((Aead) entry.primitive).decrypt(ciphertextNoPrefix, associatedData);
                    decryptMonitor.getClass();
                    return output;
                } catch (final GeneralSecurityException e) {
                    // A failed candidate is logged and the next one in list order is tried; if
                    // every candidate fails, control falls through to the raw keys below.
                    KeysetAeadWrapperFactory.LOGGER.info(
                            "ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }
        // Clefs sans préfixe : elles reçoivent le texte chiffré entier.
        List<KeyEntry> entries;
        entries = this.primitiveSet.getByPrefix(CryptoFormat.RAW_PREFIX);
        for (final KeyEntry entry : entries) {
            try {
                final byte[] output = ((Aead) entry.primitive).decrypt(ciphertext, associatedData);
                decryptMonitor.getClass();
                return output;
            } catch (final GeneralSecurityException e) {
                // Failures of raw keys are skipped without logging, unlike failures of prefixed
                // candidates.
                continue;
            }
        }
        decryptMonitor.getClass();
        // Reached only when no prefixed or raw key could decrypt, including when both lists are
        // empty.
        throw new GeneralSecurityException("decryption failed");
    }
}
