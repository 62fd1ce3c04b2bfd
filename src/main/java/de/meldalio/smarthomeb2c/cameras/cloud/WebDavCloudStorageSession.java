/*
 * Keeps a user-name and password cloud session in line with the recording properties on the
 * backend. checkSession copies the backend's user name and password into the pair repository, then
 * validates the cloud credentials' access token through the authentication client and posts the
 * result to the logged-in flag. configureRecordingProperties, run by refreshSession, reads that
 * pair back to build the endpoints and password it sends, so the pair must already be stored, as
 * checkSession does. authenticate forwards a password login straight to the client.
 */
package de.meldalio.smarthomeb2c.cameras.cloud;

import app.config3.BaseCloudConfig;
import app.pairs.KeyValuePair;
import app.pairs.PairRepository;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.CameraRecordingProperties;
import de.meldalio.networking.beans.CloudStorageCredentials;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.modelparam.CameraRecordingPropertiesParams;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.exception.AuthenticationException;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WebDavCloudStorageSession extends CloudStorageSession {
    private static final Logger log = LoggerFactory.getLogger(WebDavCloudStorageSession.class);

    private final NetworkingFacade networkingFacade;
    private final AuthenticationClient authenticationClient3;
    private final PairRepository credentialsProvider;
    private final BaseCloudConfig config;
    private final SentryHelper sentryHelper;

    public WebDavCloudStorageSession(
            NetworkingFacade networkingFacade,
            SecureKeyValueStorage storage,
            AuthenticationClient authenticationClient,
            BaseCloudConfig config,
            PairRepository credentialsProvider,
            SentryHelper sentryHelper) {
        super(storage, authenticationClient);
        this.authenticationClient3 = authenticationClient;
        this.networkingFacade = networkingFacade;
        this.config = config;
        this.credentialsProvider = credentialsProvider;
        this.sentryHelper = sentryHelper;
    }

    @Override
    public boolean checkSession() throws BackendException {
        CameraRecordingProperties recordingCloudProperties = networkingFacade.getCameraRecordingProperties();

        // A null or empty backend user name returns false and leaves the logged-in flag untouched.
        if (!isNonEmpty(recordingCloudProperties.getUsername())) {
            return false;
        }
        // The name is already known to be non-null here, so only a null password skips storing the
        // pair; any pair stored earlier then stays in place.
        if (recordingCloudProperties.getUsername() != null && recordingCloudProperties.getPassword() != null) {
            credentialsProvider.setView(new KeyValuePair(recordingCloudProperties.getUsername(), recordingCloudProperties.getPassword()));
            saveUsername(authenticationClient3.getAccessToken());
        }
        // Validation runs whether or not a new pair was stored.
        boolean hasValidAccessToken = validateAccessToken();

        setLoggedIn(hasValidAccessToken);
        return hasValidAccessToken;
    }

    @Override
    public void refreshSession() throws BackendException {
        saveUsername(authenticationClient3.getAccessToken());
        configureRecordingProperties();
    }

    private boolean validateAccessToken() throws BackendException {
        CloudStorageCredentials cloudCredentials = networkingFacade.getCloudStorageCredentials();
        // A null or empty token counts as not logged in, so verifyToken is only reached with a
        // non-empty token.
        if (!isNonEmpty(cloudCredentials.getAccessToken())) {
            return false;
        }

        return verifyToken(cloudCredentials);
    }

    @Override
    protected void authenticate(String username, String password) throws AuthenticationException {
        // Any AuthenticationException from the client reaches the caller of login unchanged.
        authenticationClient3.login(username, password);
    }

    /**
     * Same contract as the token session: the success flag is returned, and an
     * AuthenticationException is reported, logged and rethrown as a BackendException.
     */
    protected boolean verifyToken(CloudStorageCredentials credentials) throws BackendException {
        try {
            return authenticationClient3.authenticateWithCode(credentials.getAccessToken()).isSuccessful();
        } catch (AuthenticationException e) {
            sentryHelper.captureExceptionWithMessage(e, "error by authentication with token from plugin");
            log.error("error by authentication with token from plugin");
            throw new BackendException("error by authentication with token from plugin", e);
        }
    }

    private void configureRecordingProperties() throws BackendException {
        if (!authenticationClient3.isLoggedIn()){
            return;
        }
        // The key of the stored pair is the backend user name that checkSession saved.
        String loginUsername =  credentialsProvider.getView().getKey();

        CameraRecordingPropertiesParams.Builder recordingPropertiesBuilder = new CameraRecordingPropertiesParams.Builder();

        // Endpoints are plain concatenations, so a base URL "base/" and login "user1" give
        // "base/user1"; config values need their own trailing separator. The OCS endpoint is built
        // the same way, and the password comes from the same stored pair.
        recordingPropertiesBuilder.withUsername(loginUsername)
                .withBaseFolder(config.getCloudStorageBaseDirectoryPath())
                .withInterfaceType("WebDAV")
                .withEndPoint(config.getCloudStorageBaseUrl() + loginUsername)
                .withOcsEndPoint(config.getOcsEndpoint() + loginUsername)
                .withPassword(credentialsProvider.getView().getValue())
                .withRecordingMode("MEDIUM")
                .build();

        networkingFacade.setCameraRecordingProperties(recordingPropertiesBuilder.build());
    }
}
