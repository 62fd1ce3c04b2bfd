/*
 * Holds cloud and authentication settings read from a Java properties stream and serves them
 * through getters that override its parent types. Callers create an instance, call load with a
 * stream, and then read values. Before loading, and for any key the stream lacks, the getters
 * return null. All fields are filled from one Properties object in a single pass, so a read error
 * assigns none of them and leaves the earlier values in place. The stream is closed after every
 * attempt that gets past the null check, so callers must not reuse it.
 */
package app.config3;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CloudConfig extends BaseCloudConfig {
    private static Logger logger = LoggerFactory.getLogger(CloudConfig.class);

    /**
     * Each field mirrors the properties key of the same name and stays null until a load finds
     * that key.
     */
    private String authenticationBaseUrl;
    private String cloudStorageBaseUrl;
    private String cloudStorageBaseDirectoryPath;

    private String authenticationClientId;

    private String authenticationOpenIdGrantType;
    private String authenticationOpenIdRedirectUri;
    private String authenticationOpenIdCodeVerifier;

    private String authenticationBraderoMagentaGrantType;
    private String authenticationBraderoMagentaScope;

    private String authenticationHiDriveScope;
    private String authenticationHiDriveGrantType;

    private String magentaCloudBaseUrl;
    private String ocsEndpoint;

    private String authenticationUrlResponseType;
    private String authenticationUrlState;
    private String authenticationUrlScope;
    private String authenticationUrlClaims;
    private String authenticationUrlRedirectUri;
    private String authenticationUrlCodeChallenge;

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
    public String getMagentaCloudBaseUrl() {
        return magentaCloudBaseUrl;
    }

    @Override
    public String getOcsEndpoint() {
        return ocsEndpoint;
    }

    /**
     * No checked exception actually escapes, because loadFromStream catches every IOException, and
     * FileNotFoundException is one of them.
     */
    public void load(InputStream configStream) throws FileNotFoundException {
        loadFromStream(configStream);
    }

    /**
     * Protected so that a subclass can reuse or replace the loading step. A null stream is logged
     * and ignored, which leaves every field as it was.
     */
    protected void loadFromStream(InputStream configStream) {
        if (configStream == null) {
            logger.error("Input stream must not be null.");
            return;
        }
        try {
            // Properties.load reads ISO 8859-1 key=value lines; when a key is listed twice, the
            // last value wins.
            Properties properties = new Properties();
            properties.load(configStream);

            // getProperty returns null for a missing key. For example, a stream without
            // ocsEndpoint makes getOcsEndpoint return null and also wipes any value from an
            // earlier load.
            authenticationBaseUrl = properties.getProperty("authenticationBaseUrl");
            cloudStorageBaseUrl = properties.getProperty("cloudStorageBaseUrl");
            cloudStorageBaseDirectoryPath = properties.getProperty("cloudStorageBaseDirectoryPath");
            authenticationClientId = properties.getProperty("authenticationClientId");
            authenticationOpenIdGrantType = properties.getProperty("authenticationOpenIdGrantType");
            authenticationOpenIdRedirectUri = properties.getProperty("authenticationOpenIdRedirectUri");
            authenticationOpenIdCodeVerifier = properties.getProperty("authenticationOpenIdCodeVerifier");

            authenticationBraderoMagentaGrantType = properties.getProperty("authenticationBraderoMagentaGrantType");
            authenticationBraderoMagentaScope = properties.getProperty("authenticationBraderoMagentaScope");

            authenticationHiDriveScope = properties.getProperty("authenticationHiDriveScope");
            authenticationHiDriveGrantType = properties.getProperty("authenticationHiDriveGrantType");

            magentaCloudBaseUrl = properties.getProperty("magentaCloudBaseUrl");
            ocsEndpoint = properties.getProperty("ocsEndpoint");

            authenticationUrlResponseType = properties.getProperty("authenticationUrlResponseType");
            authenticationUrlState = properties.getProperty("authenticationUrlState");
            authenticationUrlScope = properties.getProperty("authenticationUrlScope");
            authenticationUrlClaims = properties.getProperty("authenticationUrlClaims");
            authenticationUrlRedirectUri = properties.getProperty("authenticationUrlRedirectUri");
            authenticationUrlCodeChallenge = properties.getProperty("authenticationUrlCodeChallenge");
        } catch (IOException ioException) {
            // Read errors are logged and not rethrown, so a caller sees a failed load only as
            // getters that still hold their old values.
            logger.warn("Error while loading settings from input stream: " + ioException.getMessage(), ioException);
        } finally {
            try {
                // The close sits in finally, so the stream is released on the success path and on
                // the error path alike; a failure while closing is ignored.
                configStream.close();
            } catch (IOException e) {
                // Close quietly
            }
        }
    }

}
