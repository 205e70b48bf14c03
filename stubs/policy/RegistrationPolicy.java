// Stand-in for the crypto library's registration policy: restricted mode is on when the system
// property registration.restricted is "true".
package policy;

public final class RegistrationPolicy {
    public static boolean isRestricted() {
        return Boolean.getBoolean("registration.restricted");
    }
}
