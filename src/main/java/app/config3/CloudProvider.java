package app.config3;

import session.AppSession;

/**
 * Settings of the REST cloud (HiDrive behind the TBS login) on top of the common ones.
 */
public abstract class CloudProvider extends AppSession {
    public abstract String getHiDriveClientId();

    public abstract String getHiDriveClientSecret();

    public abstract String getHiDriveGrantType();

    public abstract String getHiDriveScope();

    public abstract String getOpenIdCodeVerifier();

    public abstract String getUrlClaims();

    public abstract String getUrlCodeChallenge();

    public abstract String getHidriveIdmBaseUrl();
}
