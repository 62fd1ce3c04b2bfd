/*
 * Holds the app's single current gateway connection, which is either local (found through a direct
 * IP probe or discovery) or remote (through the configured remote access URL), and keeps an OkHttp
 * client and JSON-RPC endpoint matched to it. The getLocal and getRemote connection methods
 * replace the shared connection, rebuild currentClient and currentEndpointUrl, then notify
 * ConnectionChanged listeners; resetServiceGatewayConnection clears all three and notifies as
 * well. The JSON-RPC caller built in the constructor is given getters over those fields and the
 * gateway id rather than their values, so it reads whatever was set last. The authorize methods
 * first establish a connection, then authorize it.
 */
package de.meldalio.networking;

import com.bradero.client.AuthorizedConnection;
import com.bradero.client.ConnectionInterceptorsProvider;
import com.bradero.client.GlobalSettings;
import com.bradero.client.GlobalSettingsProvider;
import com.bradero.client.HttpConnectionContextFactory;
import com.bradero.client.LocalServiceGatewayConnection;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.PersistentCertificateStorage;
import com.bradero.client.PersistentTokenStorage;
import com.bradero.client.RemoteConnectionContext;
import com.bradero.client.ServiceGatewayConnection;
import com.bradero.client.discovery.DiscoveryType;
import com.bradero.client.discovery.GatewayDiscovery;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.factory.ConnectionFactory;
import com.bradero.client.impl.connection.RemoteServiceGatewayConnectionImpl;
import com.bradero.client.impl.connection.https.CertificatesTrustFactory;
import com.bradero.client.impl.connection.https.SelfSignedPemCertificatesTrust;
import com.bradero.client.types.ServiceGateway;
import com.bradero.client.types.SystemInfo;
import com.bradero.client.utils.StringUtils;

import de.meldalio.networking.exceptions.BackendError;
import de.meldalio.networking.exceptions.GatewayException;
import de.meldalio.networking.usecases.ListUserGateways;
import de.meldalio.networking.usecases.RemoteOAuth2;
import de.meldalio.smarthome.gwcomm.rest.BackendRESTCaller;
import de.meldalio.smarthome.gwcomm.rpc.BraderoJsonRpcCaller;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MobileClient {

    private final static Logger LOGGER = LoggerFactory.getLogger(MobileClient.class);
    /**
     * Built lazily by the synchronized getConnectionFactory; resetAllValues sets it back to null
     * so the next use builds a fresh factory.
     */
    private volatile ConnectionFactory connectionFactory;
    /**
     * Changed only through setGatewayId; null means no gateway is chosen, and getGatewayConnection
     * and logout check for that.
     */
    private String gatewayId;

    /**
     * Receives the connection after every replacement, and null after a reset.
     */
    public interface ConnectionChanged {
        void connectionChanged(ServiceGatewayConnection serviceGatewayConnection);
    }

    /**
     * Called on every setGatewayId, including null on logout and a value equal to the previous
     * one.
     */
    public interface GatewayIdChanged {
        void gatewayIdChanged(String gatewayId);
    }

    /**
     * Invoked by switchConnection only after the requested connection type has been set up.
     */
    public interface SwitchWebSockets {
        void switchWebSockets(ServiceGatewayConnection.ConnectionType connectionType);
    }

    public interface NetworkStatus {
        boolean hasInternet();
    }

    /**
     * Read only by switchConnection for LOCAL; the ip argument of
     * authorizeServiceGatewayConnection is not stored here.
     */
    private String gatewayIp;
    /**
     * Null, a local or a remote connection; replaced only by getLocalGatewayConnection,
     * getRemoteGatewayConnection and resetServiceGatewayConnection.
     */
    private ServiceGatewayConnection serviceGatewayConnection;

    /**
     * Concurrent queues let listeners be added while a notification loop is running; a listener
     * added twice is kept twice and called twice.
     */
    private final Collection<ConnectionChanged> connectionChangedListeners = new ConcurrentLinkedQueue<>();
    private final Collection<GatewayIdChanged> gatewayIdChangedListeners = new ConcurrentLinkedQueue<>();

    /**
     * the endpoint matching the current OkHttpClient
     */
    private volatile String currentEndpointUrl = null;

    /**
     * the OkHttpClient matching the current connection
     */
    private volatile OkHttpClient currentClient = null;

    private final GlobalSettingsProvider globalSettingsProvider;
    private final PersistentTokenStorage persistentTokenStorage;
    private final PersistentCertificateStorage persistentCertificateStorage;
    private final HttpConnectionContextFactory httpClientConnectionContextFactory;
    private final ConnectionInterceptorsProvider interceptorsProvider;
    private final NetworkStatus networkStatus;
    private final SwitchWebSockets switchWebSockets;
    private final OAuth2TokenSource oAuth2TokenSource;
    private final BraderoJsonRpcCaller braderoJsonRpcCaller;

    public MobileClient(
            final GlobalSettingsProvider globalSettingsProvider,
            final PersistentTokenStorage persistentTokenStorage,
            final PersistentCertificateStorage persistentCertificateStorage,
            final HttpConnectionContextFactory httpClientConnectionContextFactory,
            final ConnectionInterceptorsProvider interceptorsProvider,
            final NetworkStatus networkStatus,
            final SwitchWebSockets switchWebSockets,
            final OAuth2TokenSource oauth2TokenSource
    ) {
        super();
        this.globalSettingsProvider = globalSettingsProvider;
        this.persistentTokenStorage = persistentTokenStorage;
        this.persistentCertificateStorage = persistentCertificateStorage;
        this.httpClientConnectionContextFactory = httpClientConnectionContextFactory;
        this.interceptorsProvider = interceptorsProvider;
        this.networkStatus = networkStatus;
        this.switchWebSockets = switchWebSockets;
        this.oAuth2TokenSource = oauth2TokenSource;

        // The caller receives suppliers, not snapshots, so later connection switches and gateway
        // id changes reach it; the method reference on oauth2TokenSource is bound here, so a null
        // token source fails at construction.
        braderoJsonRpcCaller = new BraderoJsonRpcCaller(
                new BraderoJsonRpcCaller.ConnectionSource() {
                    @Override
                    public OkHttpClient getClient() {
                        return currentClient;
                    }
                    @Override
                    public String getEndpointUrl() {
                        return currentEndpointUrl;
                    }
                },
                this::getGatewayId,
                oauth2TokenSource::getGatewayAccessToken
        );
    }

    /**
     * Acts on whatever connection the preceding getLocal or getRemote call installed; with no
     * connection, or one already authorized, nothing happens, and a connection that rejects
     * credential login is only logged.
     */
    private void authorizeConnection(final String username, final String password) throws AuthException {
        final AuthorizedConnection serviceGatewayConnection = this.serviceGatewayConnection;
        if(serviceGatewayConnection != null && !serviceGatewayConnection.isAuthorized()) {
            try {
                this.serviceGatewayConnection.authorize(username, password);
            } catch (UnsupportedOperationException uoe) {
                LOGGER.debug("cannot authorize connection", uoe);
            }
        }
    }

    /**
     * Discovery uses UPnP, which is what findLocalGatewayConnection falls back on when no direct
     * IP connection works.
     */
    private ConnectionFactory createConnectionFactory() {
        return new ConnectionFactory(globalSettingsProvider, httpClientConnectionContextFactory,
                GatewayDiscovery.getDiscovery(DiscoveryType.UPNP_DISCOVERY, oAuth2TokenSource), persistentCertificateStorage, oAuth2TokenSource);
    }

    /**
     * Timeouts are 5 s connect, 30 s read, 10 s write; local connections pass true, remote ones
     * false.
     */
    private OkHttpClient createOkHttpClient(final boolean allowSelfSignedCertificates) {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS);

        // Trust comes from the certificates in persistent certificate storage, and the hostname
        // verifier returns true for every host, so only that certificate check decides.
        if(allowSelfSignedCertificates) {
            CertificatesTrustFactory certificatesTrustFactory = new CertificatesTrustFactory();
            SelfSignedPemCertificatesTrust selfSignedPemCertificatesTrust = certificatesTrustFactory.getSelfSignedPemCertificatesTrust(persistentCertificateStorage);
            builder.sslSocketFactory(selfSignedPemCertificatesTrust.getSslSocketFactory(), selfSignedPemCertificatesTrust.getTrustManager());
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });
        }
        return builder.build();
    }

    /**
     * Probes the gateway with a plain HTTP GET and a 1 second connect timeout; used before trying
     * a direct local connection by IP.
     */
    private boolean isGatewayReachableInLocalCustom(String gatewayIp) {
        final X509TrustManager easyTrustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };

        final TrustManager[] trustAllCerts = {easyTrustManager};

        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustAllCerts, new SecureRandom());

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(1, TimeUnit.SECONDS)
                    .build();

            String fullUrl = String.format("http://%s/system/info/", gatewayIp);

            Request request = new Request.Builder()
                    .url(fullUrl)
                    .build();

            // Only status 200 counts as reachable; any I/O failure falls into the catch below and
            // yields false.
            try (Response response = okHttpClient.newCall(request).execute()) {
                return 200 == response.code();
            }

        } catch (IOException | NoSuchAlgorithmException | KeyManagementException ignore) {
            return false;
        }
    }

    /**
     * Reads the field once so all listeners in one round get the same connection even if another
     * thread replaces it meanwhile.
     */
    private void notifyConnectionChanged() {
        final ServiceGatewayConnection serviceGatewayConnection = this.serviceGatewayConnection;
        for (ConnectionChanged connectionChanged : connectionChangedListeners)
            connectionChanged.connectionChanged(serviceGatewayConnection);
    }

    public void addListener(ConnectionChanged connectionChanged) {
        connectionChangedListeners.add(connectionChanged);
    }

    public void addListener(GatewayIdChanged gatewayIdChanged) {
        gatewayIdChangedListeners.add(gatewayIdChanged);
    }

    /**
     * Get a connection to the gateway. When you get it a connectionChanged listener will be notified.
     * @param username username for authorization.
     * @param password password for authorization.
     * @param gatewayId id of the gateway to which to connect.
     * @param gatewayIp ip of the gateway in the local network.
     * @throws AuthException if no local connection can be established or the authorization fails
     */
    public void authorizeServiceGatewayConnection(final String username,
                                                  final String password,
                                                  final String gatewayId,
                                                  final String gatewayIp) throws AuthException {
        // Not forced, so an existing local connection is reused; a null result means neither the
        // IP probe nor discovery found the gateway.
        final ServiceGatewayConnection serviceGatewayConnection = getLocalGatewayConnection(gatewayId, gatewayIp, false);
        if (serviceGatewayConnection == null)
            throw new AuthException(AuthException.Type.UNHANDLED_ERROR, "cannot connect locally", 0);
        // Runs only once a local connection is installed, so credentials go to the local gateway.
        authorizeConnection(username, password);
    }

    /**
     * Resolves the user's gateway through the backend instead of taking it as an argument: the
     * list must hold exactly one gateway, whose serial becomes the gateway id before a remote
     * connection is opened and authorized.
     */
    public void authorizeServiceGatewayConnection(final String username, final String password) throws AuthException, GatewayException {
        List<ServiceGateway> serviceGateways;
        try {
            ListUserGateways listUserGateways = new ListUserGateways(getBackendRESTCaller());
            // Any failure here, including the backend call or a missing token, is turned into a
            // GatewayException.
            serviceGateways = listUserGateways.invoke().blockingGet();
        } catch (Exception e) {
            LOGGER.error("error by getUserGateways", e);
            throw new GatewayException(BackendError.SCOPE_BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE);
        }

        // Wenn der User keine Gateways hat
        if (serviceGateways == null || serviceGateways.isEmpty()) {
            throw new GatewayException(BackendError.SCOPE_BACKEND_CONNECTION_USER_GATEWAY_NOT_FOUND);
        }

        // Wenn der User mehr als ein Gateway hat
        if(serviceGateways.size()>1) {
            throw new GatewayException(BackendError.SCOPE_BACKEND_CONNECTION_USER_GATEWAY_NOT_UNIQUE);
        }

        // Listeners hear the new id before the null check below, so they can be told about null
        // right before the exception.
        setGatewayId(serviceGateways.get(0).getHomebaseSerial());

        // if gatewayId is null, fail
        if (gatewayId == null) {
            LOGGER.info("gateway id is null");
            throw new GatewayException(BackendError.SCOPE_BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE);
        }

        // gets the remote gateway connection before authorization
        getRemoteGatewayConnection(gatewayId,false);
        authorizeConnection(username, password);
    }

    public RemoteConnectionContext createRemoteConnectionContext() {
        return httpClientConnectionContextFactory.createConnectionContext(
                globalSettingsProvider.getRemoteConnectionSettings(),
                persistentCertificateStorage,
                interceptorsProvider);
    }

    public RemoteOAuth2 createRemoteOAuth2() {
        final GlobalSettings globalSettings = globalSettingsProvider.getRemoteConnectionSettings();
        return new RemoteOAuth2(globalSettings.getOAuthTokenEndpoint(),
                globalSettings.getScope(),
                globalSettings.getClientId(),
                createRemoteConnectionContext(),
                persistentTokenStorage);
    }

    /**
     * Builds a new OkHttp client on each call, with a longer 45 s read timeout than the gateway
     * clients.
     */
    public BackendRESTCaller getBackendRESTCaller() {
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
        // The lambda loads the BACKEND token each time it is invoked, so a token stored after this
        // call is still picked up.
        return new BackendRESTCaller(
                okHttpClient,
                () -> persistentTokenStorage.loadToken("BACKEND").getAccessToken(),
                globalSettingsProvider.getRemoteConnectionSettings().getBraderoBackendURL());
    }

    /**
     * Synchronized so concurrent first calls create only one factory.
     */
    public synchronized ConnectionFactory getConnectionFactory() {
        if (connectionFactory == null) connectionFactory = createConnectionFactory();
        return connectionFactory;
    }

    /**
     * Any connection that is not local, including none at all, reports REMOTE.
     */
    public ServiceGatewayConnection.ConnectionType getConnectionType() {
        if (serviceGatewayConnection instanceof LocalServiceGatewayConnection) return ServiceGatewayConnection.ConnectionType.LOCAL;
        else return ServiceGatewayConnection.ConnectionType.REMOTE;
    }

    /**
     * Returns a ready connection: without a gateway id it throws, without a connection it forces a
     * new remote one, and an unauthorized connection is authorized with stored credentials before
     * returning.
     */
    public ServiceGatewayConnection getGatewayConnection() throws GatewayException, AuthException {
        final String gatewayId = this.gatewayId;

        // check gateway Id if set
        if (gatewayId == null) {
            LOGGER.info("gateway id is null");
            throw new GatewayException(BackendError.SCOPE_BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE);
        }

        // connect remotely if no connection is set
        if(serviceGatewayConnection == null) this.getRemoteGatewayConnection(gatewayId,true);

        // try to authorize
        if(!serviceGatewayConnection.isAuthorized()) serviceGatewayConnection.authorize();

        return serviceGatewayConnection;
    }

    public String getGatewayId() {
        return this.gatewayId;
    }

    /**
     * With force false an existing local connection is returned unchanged; otherwise the direct IP
     * path is tried first and discovery by gatewayId second, and state changes only when one of
     * them yields a connection.
     */
    ServiceGatewayConnection getLocalGatewayConnection(final String gatewayId, final String gatewayIp, final boolean force) {
        final ServiceGatewayConnection serviceGatewayConnection = this.serviceGatewayConnection;
        if ((!force) && (serviceGatewayConnection instanceof LocalServiceGatewayConnection)) return serviceGatewayConnection;
        LocalServiceGatewayConnection localServiceGatewayConnection = null;
        final ConnectionFactory connectionFactory = getConnectionFactory();
        // A failed probe or a failed connect both fall through to discovery instead of ending the
        // lookup.
        if ((gatewayIp != null) &&
                isGatewayReachableInLocalCustom(gatewayIp))
            try {
                localServiceGatewayConnection = connectionFactory.getLocalGatewayConnection(gatewayIp);
            } catch (final Exception e) {
                LOGGER.debug("Host unknown. Trying to find local gateway connection.", e);
            }
        if (localServiceGatewayConnection == null) {
            localServiceGatewayConnection = connectionFactory.findLocalGatewayConnection(gatewayId);
            // Returns null without touching the current connection, client or endpoint.
            if (localServiceGatewayConnection == null) return null;
        }
        this.serviceGatewayConnection = localServiceGatewayConnection;
        currentClient = createOkHttpClient(true);
        currentEndpointUrl = "https://"+localServiceGatewayConnection.getAddrAsString()+"/remote/json-rpc";
        // Notified only after connection, client and endpoint are all updated, so listeners see a
        // consistent set.
        notifyConnectionChanged();
        return localServiceGatewayConnection;
    }

    public PersistentTokenStorage getPersistentTokenStorage() {
        return persistentTokenStorage;
    }

    public BraderoJsonRpcCaller getBraderoJsonRpcCaller() {
        return braderoJsonRpcCaller;
    }

    @NotNull
    ServiceGatewayConnection getRemoteGatewayConnection(final String gatewayId, final boolean force) {
        final ServiceGatewayConnection serviceGatewayConnection = this.serviceGatewayConnection;
        if ((!force) && (serviceGatewayConnection instanceof RemoteServiceGatewayConnectionImpl)) return serviceGatewayConnection;
        this.serviceGatewayConnection = getConnectionFactory().getRemoteGatewayConnection(gatewayId, interceptorsProvider);
        currentClient = createOkHttpClient(false);
        currentEndpointUrl = globalSettingsProvider.getRemoteConnectionSettings().getRemoteAccessURL();
        notifyConnectionChanged();
        return this.serviceGatewayConnection;
    }

    /**
     * Logs with a stack trace when no connection is set, yet still returns null;
     * getServiceGatewayConnectionOrNull does the same without logging.
     */
    public ServiceGatewayConnection getServiceGatewayConnection() {
        if(serviceGatewayConnection == null) {
            LOGGER.error("serviceGatewayConnection not initialized", new Exception("serviceGatewayConnection is null"));
        }
        return serviceGatewayConnection;
    }

    public ServiceGatewayConnection getServiceGatewayConnectionOrNull() {
        return serviceGatewayConnection;
    }

    public boolean hasInternetConnection() {
        return networkStatus.hasInternet();
    }

    /**
     * Checks reachability without changing the current connection: empty ip or id gives false,
     * otherwise the gateway at that IP must report a serial number equal to gatewayId.
     */
    public boolean isGatewayReachable(String gatewayIp, String gatewayId) {
        if(StringUtils.isEmpty(gatewayIp) || StringUtils.isEmpty(gatewayId)) {
            return false;
        }

        try {
            // Any failure while connecting or reading system info is caught below and means not
            // reachable.
            SystemInfo systemInfo = getConnectionFactory().getLocalGatewayConnection(gatewayIp).getSystemInfo();
            if (systemInfo == null) {
                return false;
            }
            return gatewayId.equals(systemInfo.getSerialNumber());
        } catch (Exception e) {
            LOGGER.debug("Box not available in local network " + gatewayIp);
            return false;
        }
    }

    /**
     * Does nothing when no gateway id is set; otherwise logs out the current connection, clears it
     * and then the id, so connection listeners receive null before gateway id listeners do.
     */
    public void logout() {
        if(getGatewayId() == null) return;
        if(getServiceGatewayConnection() != null) {
            getServiceGatewayConnection().logout();
        }
        resetServiceGatewayConnection();
        setGatewayId(null);
    }

    /**
     * Deletes stored tokens and drops the factory, but leaves the current connection and gateway
     * id in place.
     */
    public synchronized void resetAllValues() {
        final PersistentTokenStorage persistentTokenStorage = this.persistentTokenStorage;
        if (persistentTokenStorage != null) persistentTokenStorage.deleteAllTokens();
        this.connectionFactory = null;
    }

    /**
     * Clears connection, client and endpoint together so the JSON-RPC caller never pairs an old
     * client with a new endpoint.
     */
    public void resetServiceGatewayConnection() {
        this.serviceGatewayConnection = null;
        currentClient = null;
        currentEndpointUrl = null;
        notifyConnectionChanged();
    }

    /**
     * Listeners run on the calling thread after the field is set.
     */
    public void setGatewayId(final String gatewayId) {
        this.gatewayId = gatewayId;
        for (GatewayIdChanged gatewayIdChanged : gatewayIdChangedListeners)
                        gatewayIdChanged.gatewayIdChanged(gatewayId);
    }

    public void setGatewayIp(final String gatewayIp) {
        this.gatewayIp = gatewayIp;
    }

    /**
     * Uses the stored gatewayId and gatewayIp; an existing connection of the requested type is
     * kept.
     */
    public boolean switchConnection(final ServiceGatewayConnection.ConnectionType connectionType) {
        switch (connectionType) {
            case LOCAL:
                // If no local gateway is found the current connection stays as it is and
                // websockets are not switched.
                if (getLocalGatewayConnection(gatewayId, gatewayIp, false) == null) return false;
            break;
            case REMOTE:
                getRemoteGatewayConnection(gatewayId, false);
            break;
        }
        // Reached for REMOTE every time, and for LOCAL only after a local connection is in place.
        switchWebSockets.switchWebSockets(connectionType);
        return true;
    }
}
