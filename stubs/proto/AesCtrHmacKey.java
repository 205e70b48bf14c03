// Stand-in for the crypto library's AesCtrHmacKey protocol message; only its class is used.
package proto;

public final class AesCtrHmacKey {
}
