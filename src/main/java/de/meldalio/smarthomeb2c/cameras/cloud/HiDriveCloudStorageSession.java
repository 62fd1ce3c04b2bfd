/*
 * Keeps a token-based cloud session in line with the recording properties stored on the backend.
 * checkSession reads those properties, copies their user name into local storage when it changed,
 * then fetches the cloud credentials and asks the authentication client to accept their access
 * token, posting the outcome to the logged-in flag. refreshSession pushes new recording properties
 * to the backend, but only while the client reports a login; they combine an account's access
 * token from the account store with the base folder and URL from the cloud provider config.
 * Password login does nothing for this session type.
 */
package de.meldalio.smarthomeb2c.cameras.cloud;

import app.config3.CloudProvider;

import accounts.Account;
import accounts.AccountStore;
import accounts.AuthConfig;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.CameraRecordingProperties;
import de.meldalio.networking.beans.CloudStorageCredentials;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.modelparam.CameraRecordingPropertiesParams;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.exception.AuthenticationException;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

import logging.Logger2;

public class HiDriveCloudStorageSession extends CloudStorageSession {
    private static final Logger2 log = Logger2.getLogger(CloudStorageSession.class);
    private final NetworkingFacade networkingFacade;
    private final AuthenticationClient        authenticationClient2;
    private final AuthConfig tokenProvider;
    private final SentryHelper sentryHelper;
    private final CloudProvider config;

    public HiDriveCloudStorageSession(
            NetworkingFacade networkingFacade,
            SecureKeyValueStorage storage,
            AuthenticationClient authenticationClient,
            CloudProvider config,
            AuthConfig tokenProvider,
            SentryHelper sentryHelper) {

        super(storage, authenticationClient);
        this.networkingFacade = networkingFacade;
        this.authenticationClient2 = authenticationClient;
        this.config = config;
        this.tokenProvider = tokenProvider;
        this.sentryHelper = sentryHelper;
    }

    @Override
    public boolean checkSession() throws BackendException {
        // The backend's recording properties decide whether cloud storage is set up: a null or
        // empty user name there returns false without touching the logged-in flag.
        CameraRecordingProperties recordingCloudProperties = networkingFacade.getCameraRecordingProperties();
        if (!isNonEmpty(recordingCloudProperties.getUsername())) {
            return false;
        }

        String username = getUsername();
        // Writes only when the names differ; for example, stored "" and backend "user1" stores
        // "user1", while equal names skip the storage write.
        if (!recordingCloudProperties.getUsername().equals(username)) {
            saveUsername(recordingCloudProperties.getUsername());
        }

        // A BackendException from the credential fetch or the token check propagates before
        // setLoggedIn, so on failure the flag keeps its previous value.
        boolean hasValidAccessToken = validateAccessToken();
        setLoggedIn(hasValidAccessToken);
        return hasValidAccessToken;
    }

    @Override
    public void refreshSession() throws BackendException {
        saveUsername(authenticationClient2.getAccessToken());
        configureRecordingProperties();
    }

    private boolean validateAccessToken() throws BackendException {
        CloudStorageCredentials cloudCredentials = networkingFacade.getCloudStorageCredentials();
        // A null or empty token counts as not logged in rather than as an error, so verifyToken
        // only ever sees a non-empty token.
        if (!isNonEmpty(cloudCredentials.getAccessToken())) {
            return false;
        }

        return verifyToken(cloudCredentials);
    }

    @Override
    protected void authenticate(String username, String password) throws AuthenticationException {
        // Nothing to do for this session type.
    }

    /**
     * Returns whether the client's code-based authentication succeeded; an AuthenticationException
     * is reported to the error tracker, logged and rethrown as a BackendException, so callers only
     * handle one exception type.
     */
    protected boolean verifyToken(CloudStorageCredentials credentials) throws BackendException {
        try {
            return authenticationClient2.authenticateWithCode(credentials.getAccessToken()).isSuccessful();
        } catch (AuthenticationException e) {
            sentryHelper.captureExceptionWithMessage(e, "error by authentication with token from plugin");
            log.error("error by authentication with token from plugin");
            throw new BackendException("error by authentication with token from plugin", e);
        }
    }

    private void configureRecordingProperties() throws BackendException {
        // Without an active client login there is nothing to send, and the backend's recording
        // properties stay as they were.
        if (!authenticationClient2.isLoggedIn()){
            return;
        }
        AccountStore accountStore = tokenProvider.getAccountStore();
        // A missing account store also ends the method without sending anything.
        if (accountStore == null) {
            return;
        }
        // getAccount is called with the fixed key "tbs_for_bradero", and its result is used
        // directly in the builder below.
        Account account = accountStore.getAccount("tbs_for_bradero");


        // The payload combines the locally stored user name, the account's access token, the base
        // folder and REST URL from the provider config, a fixed interface type and the recording
        // mode "MEDIUM".
        CameraRecordingPropertiesParams recordingPropertiesParams =
                new CameraRecordingPropertiesParams.Builder()
                        .withUsername(getUsername())
                        .withTelekomAccessToken(account.getAccessToken())
                        .withBaseFolder(config.getCloudStorageBaseDirectoryPath())
                        .withInterfaceType("MagentaCloudToken")
                        .withRecordingMode("MEDIUM")
                        .withRestEndPoint(config.getCloudStorageBaseUrl())
                        .build();

        networkingFacade.setCameraRecordingProperties(recordingPropertiesParams);


    }
}
