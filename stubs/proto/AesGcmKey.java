// Stand-in for the crypto library's AesGcmKey protocol message; only its class is used.
package proto;

public final class AesGcmKey {
}
