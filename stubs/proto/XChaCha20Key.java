// Stand-in for the crypto library's XChaCha20Key protocol message; only its class is used.
package proto;

public final class XChaCha20Key {
}
