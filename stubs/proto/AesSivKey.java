// Stand-in for the crypto library's AesSivKey protocol message; only its class is used.
package proto;

public final class AesSivKey {
}
