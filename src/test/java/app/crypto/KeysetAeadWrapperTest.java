/*
 * Tests the Aead that KeysetAeadWrapperFactory builds from a PrimitiveCollection, using TagCipher
 * as a toy cipher whose output can be read byte by byte. The cases pin down how encrypt prefixes
 * the primary's ciphertext and in which order decrypt tries keys: entries whose prefix matches the
 * first five bytes, then raw entries on the whole input, then the "decryption failed" error. The
 * decryptions counter shows whether the prefixed key was tried at all.
 */
package app.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import annotations.KeysetAnnotations;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.CryptoFormat;

import keysets.PrimitiveCollection;

import org.junit.Test;

import primitives.KeyEntry;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class KeysetAeadWrapperTest {
    /**
     * Five bytes long, the prefix given to every prefixed key here; keys without a prefix get
     * CryptoFormat.RAW_PREFIX instead.
     */
    static final byte[] PREFIX = {1, 2, 3, 4, 5};
    static final byte[] AD = {9};

    /** The caller's key: appends its tag byte, and decrypts only what ends with it. */
    static final class TagCipher implements Aead {
        final byte tag;
        /**
         * Bumped before the tag check, so failed attempts count too.
         */
        int decryptions;

        TagCipher(int tag) {
            this.tag = (byte) tag;
        }

        @Override
        public byte[] encrypt(byte[] plaintext, byte[] associatedData) {
            // The copy is one byte longer, leaving room for the tag: "hi" with tag 7 becomes h, i,
            // 7. Associated data is ignored.
            byte[] out = Arrays.copyOf(plaintext, plaintext.length + 1);
            out[plaintext.length] = tag;
            return out;
        }

        @Override
        public byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
            decryptions++;
            // Empty input fails as well, since it has no last byte to compare.
            if (ciphertext.length == 0 || ciphertext[ciphertext.length - 1] != tag) {
                throw new GeneralSecurityException("wrong key");
            }
            return Arrays.copyOf(ciphertext, ciphertext.length - 1);
        }
    }

    static Aead wrap(KeyEntry primary, KeyEntry... entries) {
        // The primary goes in apart from the entries list, and getByPrefix searches only that
        // list, which is why the cases repeat the primary among the entries.
        PrimitiveCollection set = new PrimitiveCollection(new KeysetAnnotations(Map.of("source", "test")),
                primary, List.of(entries));
        return (Aead) KeysetAeadWrapperFactory.INSTANCE.getPrimitive(set);
    }

    @Test
    public void encryptPrefixesThePrimaryCiphertextAndDecryptsThroughThePrefixedKey() throws Exception {
        KeyEntry primary = new KeyEntry(new TagCipher(7), PREFIX);
        Aead aead = wrap(primary, new KeyEntry(new TagCipher(8), CryptoFormat.RAW_PREFIX), primary);
        byte[] ciphertext = aead.encrypt("hello".getBytes(), AD);
        // Prefix 1 to 5, then TagCipher(7)'s output: the five letters followed by the tag 7.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 'h', 'e', 'l', 'l', 'o', 7}, ciphertext);
        // Decryption finds the primary among the entries through the leading prefix.
        assertArrayEquals("hello".getBytes(), aead.decrypt(ciphertext, AD));
    }

    @Test
    public void failingPrefixedKeyFallsThroughToRawKeysOnTheWholeInput() throws Exception {
        TagCipher prefixed = new TagCipher(7);
        // The two prefixed entries share one TagCipher, so its single counter covers both.
        Aead aead = wrap(new KeyEntry(prefixed, PREFIX), new KeyEntry(prefixed, PREFIX),
                new KeyEntry(new TagCipher(6), CryptoFormat.RAW_PREFIX),
                new KeyEntry(new TagCipher(8), CryptoFormat.RAW_PREFIX));
        byte[] input = {1, 2, 3, 4, 5, 'x', 8};
        // Trace: the prefix matches, TagCipher(7) fails on the last byte 8; raw TagCipher(6)
        // fails, raw TagCipher(8) succeeds. The output still starts with 1 to 5, so the raw keys
        // got the whole input.
        assertArrayEquals(new byte[] {1, 2, 3, 4, 5, 'x'}, aead.decrypt(input, AD));
        assertEquals(1, prefixed.decryptions);
    }

    @Test
    public void inputOfFiveBytesOrLessGoesStraightToRawKeys() throws Exception {
        // Tag 5 would let the prefixed key succeed on this input, so a zero count proves it was
        // skipped rather than tried.
        TagCipher prefixed = new TagCipher(5);
        Aead aead = wrap(new KeyEntry(prefixed, PREFIX), new KeyEntry(prefixed, PREFIX),
                new KeyEntry(new TagCipher(5), CryptoFormat.RAW_PREFIX));
        // The input is exactly the prefix; raw TagCipher(5) sees last byte 5 and strips it,
        // leaving 1 to 4.
        assertArrayEquals(new byte[] {1, 2, 3, 4}, aead.decrypt(PREFIX, AD));
        assertEquals(0, prefixed.decryptions);
    }

    @Test
    public void decryptionFailsWhenNoKeyFits() {
        Aead aead = wrap(new KeyEntry(new TagCipher(7), PREFIX), new KeyEntry(new TagCipher(7), PREFIX),
                new KeyEntry(new TagCipher(8), CryptoFormat.RAW_PREFIX));
        // The last byte 9 matches neither tag 7 nor tag 8, so every key fails.
        GeneralSecurityException e = assertThrows(GeneralSecurityException.class,
                () -> aead.decrypt(new byte[] {1, 2, 3, 4, 5, 'x', 9}, AD));
        assertEquals("decryption failed", e.getMessage());
    }
}
