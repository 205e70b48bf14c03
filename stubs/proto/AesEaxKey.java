// Stand-in for the crypto library's AesEaxKey protocol message; only its class is used.
package proto;

public final class AesEaxKey {
}
