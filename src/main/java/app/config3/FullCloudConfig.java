/*
 * Loads the full set of cloud and authentication settings, including the HiDrive client values and
 * the IDM base URL, from a Java properties stream. Each value is exposed through a getter that
 * overrides its parent type. Use is two-step: call load with a stream, then read values. Every
 * getter returns null before loading and for any key the stream lacks. One Properties object feeds
 * all fields in one pass, so a read error assigns none of them and keeps the earlier values. The
 * stream is closed after every load attempt that passes the null check.
 */
package app.config3;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FullCloudConfig extends CloudProvider {
    private static Logger logger = LoggerFactory.getLogger(FullCloudConfig.class);
    
    /**
     * Each field name matches its properties key exactly, while the getters drop the
     * authentication prefix; for example, getUrlState returns the value under the
     * authenticationUrlState key.
     */
    private String authenticationBaseUrl;
    private String cloudStorageBaseUrl;
    private String cloudStorageBaseDirectoryPath;

    private String authenticationClientId;

    private String authenticationUrlResponseType;
    private String authenticationUrlState;
    private String authenticationUrlScope;
    private String authenticationUrlClaims;
    private String authenticationUrlRedirectUri;
    private String authenticationUrlCodeChallenge;

    private String authenticationOpenIdGrantType;
    private String authenticationOpenIdRedirectUri;
    private String authenticationOpenIdCodeVerifier;

    private String authenticationBraderoMagentaGrantType;
    private String authenticationBraderoMagentaScope;
    private String authenticationHiDriveGrantType;
    private String authenticationHiDriveScope;
    /**
     * The HiDrive client id and secret come verbatim from the stream, like every other key, and
     * are null when the key is absent.
     */
    private String authenticationHiDriveClientId;
    private String authenticationHiDriveClientSecret;
    private String authenticationHidriveIdmBaseUrl;

    @Override
    public String getAuthenticationBaseUrl() {
        return authenticationBaseUrl;
    }

    @Override
    public String getAuthenticationClientId() {
        return authenticationClientId;
    }

    @Override
    public String getOpenIdGrantType() {
        return authenticationOpenIdGrantType;
    }

    @Override
    public String getOpenIdRedirectUri() {
        return authenticationOpenIdRedirectUri;
    }

    @Override
    public String getBraderoMagentaGrantType() {
        return authenticationBraderoMagentaGrantType;
    }

    @Override
    public String getBraderoMagentaScope() {
        return authenticationBraderoMagentaScope;
    }

    @Override
    public String getUrlRedirectUri() {
        return authenticationUrlRedirectUri;
    }

    @Override
    public String getUrlResponseType() {
        return authenticationUrlResponseType;
    }

    @Override
    public String getUrlScope() {
        return authenticationUrlScope;
    }

    @Override
    public String getUrlState() {
        return authenticationUrlState;
    }

    @Override
    public String getCloudStorageBaseDirectoryPath() {
        return cloudStorageBaseDirectoryPath;
    }

    @Override
    public String getCloudStorageBaseUrl() {
        return cloudStorageBaseUrl;
    }

    @Override
    public String getHiDriveClientId() {
        return authenticationHiDriveClientId;
    }

    @Override
    public String getHiDriveClientSecret() {
        return authenticationHiDriveClientSecret;
    }

    @Override
    public String getHiDriveGrantType() {
        return authenticationHiDriveGrantType;
    }

    @Override
    public String getHiDriveScope() {
        return authenticationHiDriveScope;
    }

    @Override
    public String getOpenIdCodeVerifier() {
        return authenticationOpenIdCodeVerifier;
    }

    @Override
    public String getUrlClaims() {
        return authenticationUrlClaims;
    }

    @Override
    public String getUrlCodeChallenge() {
        return authenticationUrlCodeChallenge;
    }

    /**
     * The key is spelled authenticationHidriveIdmBaseUrl, with a lower-case d unlike the other
     * HiDrive keys, and the stream must use exactly that spelling.
     */
    @Override
    public String getHidriveIdmBaseUrl() {
        return authenticationHidriveIdmBaseUrl;
    }

    /**
     * No checked exception escapes here, since loadFromStream catches every IOException, and
     * FileNotFoundException is one of them.
     */
    public void load(InputStream configStream) throws FileNotFoundException {
        loadFromStream(configStream);
    }

    /**
     * A subclass may override this loading step. A null stream is logged and ignored, which leaves
     * all fields unchanged.
     */
    protected void loadFromStream(InputStream configStream) {
        if (configStream == null) {
            logger.error("Input stream must not be null.");
            return;
        }
        try {
            Properties properties = new Properties();
            // Properties.load reads ISO 8859-1 key=value lines; a duplicated key keeps its last
            // value.
            properties.load(configStream);

            // A missing key yields null and overwrites any value from a previous load; for
            // example, omitting cloudStorageBaseUrl on a second load resets getCloudStorageBaseUrl
            // to null.
            authenticationBaseUrl = properties.getProperty("authenticationBaseUrl");
            cloudStorageBaseUrl = properties.getProperty("cloudStorageBaseUrl");
            cloudStorageBaseDirectoryPath = properties.getProperty("cloudStorageBaseDirectoryPath");
            authenticationClientId = properties.getProperty("authenticationClientId");
            authenticationUrlResponseType = properties.getProperty("authenticationUrlResponseType");
            authenticationUrlState = properties.getProperty("authenticationUrlState");
            authenticationUrlScope = properties.getProperty("authenticationUrlScope");
            authenticationUrlClaims = properties.getProperty("authenticationUrlClaims");
            authenticationUrlRedirectUri = properties.getProperty("authenticationUrlRedirectUri");
            authenticationUrlCodeChallenge = properties.getProperty("authenticationUrlCodeChallenge");
            authenticationOpenIdGrantType = properties.getProperty("authenticationOpenIdGrantType");
            authenticationOpenIdRedirectUri = properties.getProperty("authenticationOpenIdRedirectUri");
            authenticationOpenIdCodeVerifier = properties.getProperty("authenticationOpenIdCodeVerifier");
            authenticationBraderoMagentaGrantType = properties.getProperty("authenticationBraderoMagentaGrantType");
            authenticationBraderoMagentaScope = properties.getProperty("authenticationBraderoMagentaScope");
            authenticationHiDriveGrantType = properties.getProperty("authenticationHiDriveGrantType");
            authenticationHiDriveScope = properties.getProperty("authenticationHiDriveScope");
            authenticationHiDriveClientId = properties.getProperty("authenticationHiDriveClientId");
            authenticationHiDriveClientSecret = properties.getProperty("authenticationHiDriveClientSecret");
            authenticationHidriveIdmBaseUrl = properties.getProperty("authenticationHidriveIdmBaseUrl");
        } catch (IOException ioException) {
            // The error is logged and not rethrown. The caller is not told about it and sees only
            // that no field changed.
            logger.warn("Error while loading settings from input stream: " + ioException.getMessage(), ioException);
        } finally {
            try {
                // Runs in finally so the stream is closed whether or not reading succeeded; any
                // exception from close is swallowed.
                configStream.close();
            } catch (IOException e) {
                // Close quietly
            }
        }
    }

}
