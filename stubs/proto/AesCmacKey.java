// Stand-in for the crypto library's AesCmacKey protocol message; only its class is used.
package proto;

public final class AesCmacKey {
}
