// Stand-in for the crypto library's configuration that is registered before the AEAD key managers.
// It has nothing of its own to register here.
package prerequisite;

import java.security.GeneralSecurityException;

public final class PrerequisiteConfig {
    public static void register() throws GeneralSecurityException {
    }
}
