/*
 * Runs gateway login and two status checks, reporting outcomes mainly as Otto bus posts built from
 * TaskType success and error events. authorize stores the credentials, authenticates, and saves
 * the gateway id. It then requires a stored app id, authorizes the service connection and starts
 * local discovery in messaging mode. Failures are sorted by exception type into one bus post plus
 * a callback error. checkBoxConnection and checkUserAuthorization report only through the bus.
 */
package app.gateway.auth;

import android.text.TextUtils;

import com.bradero.client.exceptions.AuthException;
import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.networking.exceptions.GatewayException;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthome.android.event.error.PluginNotYetInitializedErrorEvent;
import de.meldalio.smarthome.android.event.error.base.BackendErrorEvent;
import de.meldalio.smarthome.android.event.error.base.BaseErrorEvent;
import de.meldalio.smarthome.android.event.error.connectivity.HotspotNotConnectedErrorEvent;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.platform.util.CheckPlatformError;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GatewayAuthorizerImpl implements GatewayAuthorizer {

    private static final Logger LOGGER = LoggerFactory.getLogger(GatewayAuthorizerImpl.class);

    private final NetworkingFacade networkingFacade;
    private final Bus bus;
    private final Lazy<MobileClient> mobileClient;
    private final Lazy<NetworkManager> networkManager;
    private final LocalGatewayAccess localGatewayAccess;
    private final PreferencesProvider preferencesProvider;
    private final CheckPlatformError checkPlatformError;
    private final SentryHelper sentryHelper;

    GatewayAuthorizerImpl(NetworkingFacade networkingFacade, Bus bus, Lazy<MobileClient> mobileClient,
                          Lazy<NetworkManager> networkManager, LocalGatewayAccess localGatewayAccess,
                          PreferencesProvider preferencesProvider, CheckPlatformError checkPlatformError,
                          SentryHelper sentryHelper) {
        this.networkingFacade = networkingFacade;
        this.bus = bus;
        this.mobileClient = mobileClient;
        this.networkManager = networkManager;
        this.localGatewayAccess = localGatewayAccess;
        this.preferencesProvider = preferencesProvider;
        this.checkPlatformError = checkPlatformError;
        this.sentryHelper = sentryHelper;
    }

    /**
     * Synchronized, so overlapping calls run one at a time and cannot interleave their writes to
     * the static credentials. The callback is used only on failure; success is signalled solely by
     * the bus post at the end.
     */
    @Override
    public synchronized void authorize(String username, String password, AuthorizeCallback callback) {
        CredentialsHolder.setUsername(username);
        CredentialsHolder.setPassword(password);
        try {
            // The gateway id is fetched and saved only when authenticate returns true. A false
            // result skips that step and still continues to the app id check.
            if (networkingFacade.authenticate(CredentialsHolder.getUsername(), CredentialsHolder.getPassword())) {
                String gatewayId = mobileClient.get().getGatewayId();
                preferencesProvider.setGatewayId(gatewayId);
            }

            String appId = preferencesProvider.getAppId();

            // A missing app id aborts before the service connection is touched, and the thrown
            // GatewayException is handled by the catch below.
            if (appId == null) {
                LOGGER.info("gateway id is null");
                throw new GatewayException(BackendError.SCOPE_BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE);
            }

            networkingFacade.authorizeServiceGatewayConnection(username, password);
            // The mode is set before discovery starts, so discovery runs in messaging mode.
            localGatewayAccess.setConnectionMode(LocalGatewayAccess.ConnectionMode.MESSAGING);
            localGatewayAccess.startLocalDiscovery();

            bus.post(TaskType.AUTHORIZE_GATEWAY.getSuccessEvent());
        } catch (AuthException authException) {
            sentryHelper.captureException(authException);
            TaskType authorizeGateway = TaskType.AUTHORIZE_GATEWAY;
            // The fixed message is set on the AUTHORIZE_GATEWAY error event before that event is
            // posted and handed to the callback.
            authorizeGateway.getErrorEvent().setMessage("Username or password is incorrect");
            bus.post(authorizeGateway.getErrorEvent());
            callback.onError(authorizeGateway.getErrorEvent());
        } catch (GatewayException gatewayException) {
            sentryHelper.captureException(gatewayException);
            BaseErrorEvent baseErrorEvent = null;
            if (checkPlatformError.isKnownBackendError(gatewayException)) {
                baseErrorEvent = new PluginNotYetInitializedErrorEvent();
            }
            // Exactly one of these branches posts. A known error gives a
            // PluginNotYetInitializedErrorEvent, posted only while its message is empty. Otherwise
            // the order is: the exception's message text, then the BackendError constant for a
            // missing gateway, then a BackendErrorEvent with code and enum name, and finally the
            // exception itself. For the missing-app-id exception above, if it is not known and has
            // no message, the third branch posts the constant.
            if(baseErrorEvent != null && TextUtils.isEmpty(baseErrorEvent.getMessage())){
               bus.post(baseErrorEvent);
            }
            else if (gatewayException.getMessage() != null){
                bus.post(gatewayException.getMessage());
            }
            else if (BackendError.SCOPE_BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE.equals(gatewayException.getBackendError())) {
                bus.post(gatewayException.getBackendError());
            }
            else if (gatewayException.getBackendError() != null) {
                BaseErrorEvent backendError = new BackendErrorEvent();
                backendError.setErrorCode(gatewayException.getBackendError().getErrorCode());
                backendError.setMessage(gatewayException.getBackendError().name());
                bus.post(backendError);
            }
            else{
                LOGGER.error("Uncontrolled Exception, something went wrong!", gatewayException);
                bus.post(gatewayException);
            }

            // Whatever was posted, the callback always receives the AUTHORIZE_GATEWAY error event.
            callback.onError(TaskType.AUTHORIZE_GATEWAY.getErrorEvent());
        } catch (Exception ex) {
            sentryHelper.captureExceptionWithMessage(ex, "cannot authenticate");
            LOGGER.error("Uncontrolled Exception, something went wrong!", ex);
            bus.post(ex);
            callback.onError(TaskType.AUTHORIZE_GATEWAY.getErrorEvent());
        }
    }

    @Override
    public void checkBoxConnection() {
        try {
            // Only the exact status INITIALIZED counts as success; any other value, null included,
            // posts the error event.
            String boxStatus = networkingFacade.getBoxStatus();
            if ("INITIALIZED".equals(boxStatus)) {
                bus.post(TaskType.CHECK_BOX_CONNECTION.getSuccessEvent());
            } else {
                bus.post(TaskType.CHECK_BOX_CONNECTION.getErrorEvent());
            }
        } catch (BackendException backendException) {
            sentryHelper.captureException(backendException);
            bus.post(TaskType.CHECK_BOX_CONNECTION.getErrorEvent());
        }
    }

    @Override
    public void checkUserAuthorization() {
        // The stored app id serves as the gateway id here. Without it, the BackendError constant
        // is posted and no network check runs.
        String gatewayId = preferencesProvider.getAppId();

        if (gatewayId == null) {
            LOGGER.info("gateway id is null");
            bus.post(BackendError.SCOPE_BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE);
            return;
        }

        // blockingFirst blocks the calling thread until the connection-mode stream emits its first
        // value.
        LocalGatewayAccess.ConnectionMode connectionMode = localGatewayAccess.getConnectionMode().blockingFirst();

        // Short-circuit evaluation means the network manager is obtained only when the mode is
        // messaging, and it is asked about internet only then.
        boolean messagingWithoutInternet = connectionMode == LocalGatewayAccess.ConnectionMode.MESSAGING
                && !networkManager.get().hasInternet();
        if (messagingWithoutInternet) {
            bus.post(new HotspotNotConnectedErrorEvent());
        } else {
            String localIp = localGatewayAccess.getLocalIp();
            try {
                // The local flag is true only in LOCAL mode.
                networkingFacade.checkUserAuthorized(gatewayId, localIp,
                        connectionMode == LocalGatewayAccess.ConnectionMode.LOCAL);
            } catch (BackendException backendException) {
                sentryHelper.captureException(backendException);
                bus.post(TaskType.CHECK_USER_AUTHORIZATION.getErrorEvent());
                // Returning here keeps the success event from being posted after an error.
                return;
            }

            bus.post(TaskType.CHECK_USER_AUTHORIZATION.getSuccessEvent());
        }
    }
}
