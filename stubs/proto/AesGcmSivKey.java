// Stand-in for the crypto library's AesGcmSivKey protocol message; only its class is used.
package proto;

public final class AesGcmSivKey {
}
