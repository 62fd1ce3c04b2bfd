package license;

import de.meldalio.networking.MobileClient;

import io.reactivex.Completable;

/**
 * Registers this device for the account behind a login code from the partner login page (the code
 * that TelekomLoginActivity hands back under "telekom.login.code"). The code is exchanged at the
 * back-end's OAuth2 token endpoint; the stored token is what later authorization uses. Completes
 * only when the back-end issues a token for the code; any refusal or failure ends in an error.
 */
public class LicenseChecker {

    private final MobileClient mobileClient;

    public LicenseChecker(MobileClient mobileClient) {
        this.mobileClient = mobileClient;
    }

    public Completable registerDevice(final String code) {
        return Completable.fromAction(() -> mobileClient.createRemoteOAuth2().login(code));
    }
}
