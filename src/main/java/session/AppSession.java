package session;

/**
 * Settings of the cloud back-end that both cloud configurations (REST and WebDAV) provide: the
 * authentication endpoint and OAuth parameters, and the cloud storage location.
 */
public abstract class AppSession {
    public abstract String getAuthenticationBaseUrl();

    public abstract String getAuthenticationClientId();

    public abstract String getOpenIdGrantType();

    public abstract String getOpenIdRedirectUri();

    public abstract String getBraderoMagentaGrantType();

    public abstract String getBraderoMagentaScope();

    public abstract String getUrlRedirectUri();

    public abstract String getUrlResponseType();

    public abstract String getUrlScope();

    public abstract String getUrlState();

    public abstract String getCloudStorageBaseDirectoryPath();

    public abstract String getCloudStorageBaseUrl();
}
