// Stand-in for the crypto library's ChaCha20Poly1305Key protocol message; only its class is used.
package proto;

public final class ChaCha20Poly1305Key {
}
