/*
 * Implements the HTTP transport for the client: JSON-RPC calls to a service gateway, either
 * directly over a local client or through the remote access URL, plain GET requests to backend
 * REST endpoints and to the local system info URL, and OAuth2 token retrieval. The constructor
 * builds two OkHttp clients from a builder pair that a static map caches per certificate storage,
 * so every context sharing a storage reuses one TLS setup. RPC failures arrive as a
 * BraderoJsonRpcException wrapped in a RuntimeException from the blocking Single and are
 * translated into ConnectorException, AuthException or RemoteInvocationException. Plain HTTP
 * responses are mapped by status code, with getError pulling a GenericError out of any JSON error
 * body. REST, system info and token requests use clients from the connection manager, not the two
 * built here.
 */
package com.bradero.client.impl.connection;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.bradero.client.AdditionalCATrustManager;
import com.bradero.client.GlobalSettings;
import com.bradero.client.HttpClientConnectionManager;
import com.bradero.client.HttpConnectionContext;
import com.bradero.client.PersistentCertificateStorage;
import com.bradero.client.SelfSignedCertificateTruster;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;
import com.bradero.client.exceptions.RemoteInvocationException;
import com.bradero.client.exceptions.UnknownCertificateException;
import com.bradero.client.impl.connection.https.CertificatesTrustFactory;
import com.bradero.client.impl.connection.https.SelfSignedPemCertificatesTrust;
import com.bradero.client.types.GenericError;
import com.bradero.client.types.RemoteMethod;
import com.bradero.client.types.SystemInfo;
import com.bradero.client.utils.StringUtils;

import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;
import de.meldalio.smarthome.gwcomm.entities.RpcCall;
import de.meldalio.smarthome.gwcomm.oauth2.RemoteCaller;
import de.meldalio.smarthome.gwcomm.oauth2.RetrieveOAuthToken;
import de.meldalio.smarthome.gwcomm.rpc.GatewayIdSource;
import de.meldalio.smarthome.gwcomm.rpc.BraderoJsonRpcCaller;
import de.meldalio.smarthome.gwcomm.rpc.BraderoJsonRpcException;
import de.meldalio.smarthome.gwcomm.rpc.TokenSource;

import io.reactivex.Single;

import java.io.IOException;
import java.lang.reflect.Type;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import logging.LogHelper;

public class OkHttpClientConnectionContext implements HttpConnectionContext {

    private static final Logger LOGGER = LoggerFactory.getLogger(OkHttpClientConnectionContext.class);
    /**
     * Used only for request URLs and raw response bodies in sendRequest; parse and communication
     * errors go to LOGGER.
     */
    private static final Logger SENSITIVE_LOGGER = LogHelper.getLogger(OkHttpClientConnectionContext.class);
    // detailed error codes that call for a change of connection
    private static final int NOT_CONNECTED = -32032;
    private static final int BOX_NOT_REACHABLE = 99008;
    private static final int BACKEND_CONNECTION_NOT_ESTABLISHED = 99002;
    private static final int HOME_BOX_CONNECTION_NOT_ESTABLISHED = 99004;
    private static final int BACKEND_CONNECTION_USER_GATEWAY_NOT_FOUND = 99012;
    private static final int BACKEND_CONNECTION_USER_GATEWAY_NOT_UNIQUE = 99013;
    private static final int BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE = 99011;

    /**
     * A response whose trimmed text begins with this is treated as an array and skipped by
     * checkForError, because getError only recognises objects.
     */
    private static final String ARRAY_START = "[";
    /**
     * Status given to the certificate and invalid-token exceptions raised from RPC failures, where
     * no real HTTP status reaches this code.
     */
    private static final int HTTP_CLIENT_ERROR = 400;

    /**
     * Keyed by storage object and guarded by synchronizing on the map itself in the constructor.
     * Entries are never removed, so one builder pair lives for each distinct storage seen, and
     * lookups depend on the storage's equals and hashCode.
     */
    private static final Map<PersistentCertificateStorage, Builders> BUILDERS = new HashMap<PersistentCertificateStorage, Builders>();

    private final GlobalSettings gbl;
    private final HttpClientConnectionManager clientMgr;
    private final PersistentCertificateStorage persistentCertificateStorage;
    /**
     * Used only by callServiceGatewayLocal; its TLS trust comes from the self-signed PEM trust of
     * the storage.
     */
    private final OkHttpClient localClient;
    /**
     * Used only by callServiceGatewayRemote; its TLS trust comes from the additional CA trust
     * manager.
     */
    private final OkHttpClient remoteClient;
    private final Gson gson;


    public OkHttpClientConnectionContext(GlobalSettings gbl, HttpClientConnectionManager clientMgr, PersistentCertificateStorage persistentCertificateStorage) {
        this.gbl = gbl;
        this.clientMgr = clientMgr;
        this.persistentCertificateStorage = persistentCertificateStorage;
        // This instance is used only by getError; getJsonType parses results with a fresh default
        // Gson, so these settings do not shape returned objects.
        this.gson = new GsonBuilder()
                .disableHtmlEscaping()
                .setPrettyPrinting()
                .serializeNulls()
                .create();

        try {
            Builders builders ;
            // Check-and-create runs under the map lock so that two contexts constructed at once
            // for the same storage do not each build and store their own builders.
            synchronized (BUILDERS) {
                builders = BUILDERS.get(persistentCertificateStorage);
                if (builders == null) {
                    builders = createBuilders(persistentCertificateStorage);
                    BUILDERS.put(persistentCertificateStorage, builders);
                }
            }
            // Each context builds its own client instances, but they share the TLS configuration
            // and timeouts held by the cached builders.
            this.localClient = builders.localBuilder.build();
            this.remoteClient = builders.remoteBuilder.build();
        } catch (Exception e) {
            // Builder creation declares several checked security and I/O exceptions; they surface
            // here as one unchecked exception, so a context either has both clients or is never
            // created.
            throw new RuntimeException("cannot create HTTP clients", e);
        }
    }

    /**
     * Runs one JSON-RPC call synchronously: the anonymous ConnectionSource hands the URL and
     * client to BraderoJsonRpcCaller, blockingGet waits on the returned Single, and the string
     * result is parsed as a JsonElement, a target type for which checkForError skips its error
     * lookup. Errors are translated only when the RuntimeException's cause is a
     * BraderoJsonRpcException; any other runtime failure propagates unchanged.
     */
    private JsonElement callRPC(final String url, TokenSource tokenSource, GatewayIdSource gatewayIdSource, RemoteMethod remoteMethod, OkHttpClient client) throws ConnectorException, AuthException, RemoteInvocationException {

        BraderoJsonRpcCaller.ConnectionSource connectionSource = new BraderoJsonRpcCaller.ConnectionSource() {

            @Override
            public String getEndpointUrl() {
                return url;
            }

            @Override
            public OkHttpClient getClient() {
                return client;
            }
        };

        Single single = new BraderoJsonRpcCaller(connectionSource, gatewayIdSource, tokenSource).call(new RpcCall(remoteMethod.getId(), remoteMethod.getMethod(), remoteMethod.getParams().toArray()));
        try {
            return getJsonType((String) single.blockingGet(), JsonElement.class);
        } catch (RuntimeException e) {
            Throwable cause = e.getCause();
            if (!(cause instanceof BraderoJsonRpcException)) {
                throw e;
            }
            BraderoJsonRpcException rpcException = (BraderoJsonRpcException) cause;
            switch (rpcException.getType()) {
                // Network failures get the CHANGE_CONNECTION remedy, the same one given to the
                // connectivity error codes in the ERROR_RESULT case.
                case NETWORK_EXCEPTION: {
                    ConnectorException connectorException = new ConnectorException("I/O error in performing HTTP request", rpcException.getCause());
                    connectorException.addRemedy(ConnectorException.Remedy.CHANGE_CONNECTION);
                    throw connectorException;
                }
                // Reported with code -3 and status HTTP_CLIENT_ERROR; sendRequest builds a similar
                // error for its certificate case but with status 0. The low-level cause is
                // attached with initCause.
                case UNKNOWN_CERTIFICATE: {
                    ConnectorException connectorException = new ConnectorException("Error in HTTP Request, Certificate needs to be trusted explicitly",
                            new GenericError(-3, "Certificate needs to be trusted explicitly - invalid_grant"), HTTP_CLIENT_ERROR);
                    connectorException.initCause(rpcException.getCause());
                    throw connectorException;
                }
                // An invalid token is reported as an authentication failure, not as a connector
                // error, and carries no remedy.
                case INVALID_TOKEN:
                    throw new AuthException(AuthException.Type.INVALID_AUTHENTICATION, "invalid_grant", HTTP_CLIENT_ERROR);
                case INVALID_BODY:
                    throw new RemoteInvocationException(new GenericError(-4, "invalid JSON"));
                // An error result always becomes a ConnectorException. The remedy is added only
                // when the detailed code is one of the seven connection codes listed, such as
                // BOX_NOT_REACHABLE; any other code, or a null detailed code, leaves the exception
                // without a remedy.
                case ERROR_RESULT: {
                    ConnectorException connectorException = new ConnectorException(rpcException.getMessage(), rpcException);
                    Integer detailedErrorCode = rpcException.getDetailedErrorCode();
                    if (detailedErrorCode != null) {
                        switch (detailedErrorCode) {
                            case NOT_CONNECTED:
                            case BACKEND_CONNECTION_NOT_ESTABLISHED:
                            case HOME_BOX_CONNECTION_NOT_ESTABLISHED:
                            case BOX_NOT_REACHABLE:
                            case BACKEND_CONNECTION_GET_GATEWAY_NOT_POSSIBLE:
                            case BACKEND_CONNECTION_USER_GATEWAY_NOT_FOUND:
                            case BACKEND_CONNECTION_USER_GATEWAY_NOT_UNIQUE:
                                connectorException.addRemedy(ConnectorException.Remedy.CHANGE_CONNECTION);
                                break;
                            default:
                                break;
                        }
                    }
                    throw connectorException;
                }
                default:
                    // Any other exception type becomes a plain ConnectorException with no remedy.
                    throw new ConnectorException(rpcException.getMessage(), rpcException);
            }
        }
    }

    /**
     * Skips the lookup when the target type is JsonElement or the text is a JSON array. Otherwise,
     * if the text is an object with an "error" member and getError's result reports itself faulty,
     * parsing stops with a RemoteInvocationException. For example, {"error":{"code":5}} yields
     * code 5 with the placeholder message and throws if isFaulty holds for it.
     */
    private void checkForError(Type jsonType, String josnString) throws RemoteInvocationException {
        if (!((josnString != null && josnString.trim().startsWith(ARRAY_START)) || jsonType == JsonElement.class)) {
            final GenericError genericError = getError(josnString);

            if (genericError != null && genericError.isFaulty()) {
                throw new RemoteInvocationException(genericError);
            }
        }
    }

    /**
     * Prepares both builders with 5 s connect, 45 s read and 10 s write timeouts. The remote
     * builder trusts through an AdditionalCATrustManager given a PEM resource path. The local
     * builder takes its trust manager and socket factory from the SelfSignedPemCertificatesTrust
     * obtained for the given storage. Both TLS setups are fixed here, once per storage.
     */
    private static Builders createBuilders(PersistentCertificateStorage persistentCertificateStorage) throws CertificateException, NoSuchAlgorithmException, KeyStoreException, IOException, KeyManagementException {
        final AdditionalCATrustManager additionalCATrustManager = new AdditionalCATrustManager("/globalroot_class_2.pem");
        final SSLContext sslContext = SSLContext.getInstance("TLS");
        // Only the additional CA trust manager is installed; the null arguments leave key managers
        // and the random source at their defaults.
        sslContext.init(null, new TrustManager[] { additionalCATrustManager }, null);
        final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

        CertificatesTrustFactory certificatesTrustFactory = new CertificatesTrustFactory();
        SelfSignedPemCertificatesTrust trust = certificatesTrustFactory.getSelfSignedPemCertificatesTrust(persistentCertificateStorage);
        X509TrustManager localTrustManager = trust.getTrustManager();
        SSLSocketFactory localSslSocketFactory = trust.getSslSocketFactory();

        OkHttpClient.Builder remoteBuilder = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                ;
        remoteBuilder.sslSocketFactory(sslSocketFactory, additionalCATrustManager);

        OkHttpClient.Builder localBuilder = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(45, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                ;
        localBuilder.sslSocketFactory(localSslSocketFactory, localTrustManager);
        localBuilder.hostnameVerifier((s, sslSession) -> true);

        return new Builders(remoteBuilder, localBuilder);
    }

    /**
     * Holds the configured but unbuilt builders, so every context for the same storage can build
     * its own clients from one TLS setup.
     */
    private static class Builders {
        private final OkHttpClient.Builder remoteBuilder;
        private final OkHttpClient.Builder localBuilder;

        public Builders(OkHttpClient.Builder remoteBuilder, OkHttpClient.Builder localBuilder) {
            this.remoteBuilder = remoteBuilder;
            this.localBuilder = localBuilder;
        }
    }

    /**
     * Used by the token callback's shouldRetry to reach the storage of the enclosing context.
     */
    static PersistentCertificateStorage getStorageFrom(OkHttpClientConnectionContext okHttpClientConnectionContext) {
        return okHttpClientConnectionContext.persistentCertificateStorage;
    }

    /**
     * Returns a GenericError only when the text parses to a JSON object with an "error" member. If
     * that member is itself an object it is read; otherwise the top-level object is read, which
     * covers bodies like {"error":"invalid_grant","error_description":"..."}. Arrays, primitives,
     * null input and objects without "error" give null. Any exception while parsing or reading
     * fields, for example a non-numeric code, gives a default GenericError instead of propagating.
     * Every non-null result is logged.
     */
    private GenericError getError(String josnString) {
        GenericError genericError;
        try {
            JsonElement jsonElement = gson.fromJson(josnString, JsonElement.class);
            if (jsonElement != null && jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                if (jsonObject.has("error")) {
                    JsonElement errorJsonElement = jsonObject.get("error");
                    JsonObject errorJsonObject = (errorJsonElement != null && errorJsonElement.isJsonObject()) ? errorJsonElement.getAsJsonObject() : jsonObject;
                    genericError = getErrorFromJson(errorJsonObject);
                } else {
                    genericError = null;
                }
            } else {
                genericError = null;
            }

        } catch (Exception e) {
            genericError = new GenericError();
        }

        if (genericError != null) {
            LOGGER.error("Communication error: {}", genericError);
        }

        return genericError;
    }

    private GenericError getErrorFromJson(JsonObject errorJsonObject) {
        if (errorJsonObject == null) {
            return null;
        }

        JsonElement codeJsonElement = errorJsonObject.get("code");
        // A missing code defaults to -1; a code that cannot be read as an int throws, and getError
        // catches that.
        int code = codeJsonElement == null ? -1 : codeJsonElement.getAsInt();
        String errorMessage = getErrorMessageFromJson(errorJsonObject.get("message"), errorJsonObject.get("error"), errorJsonObject.get("error_description"));
        return new GenericError(code, errorMessage);
    }

    /**
     * Prefers a non-empty "message". Otherwise it joins "error" and "error_description" as "error:
     * description", for example "invalid_grant: bad token". With neither it returns a fixed
     * placeholder. A value that cannot be read as a string throws to getError's catch.
     */
    private String getErrorMessageFromJson(JsonElement messageJsonElement, JsonElement errorJsonElement,
                                           JsonElement errorDescriptionJsonElement) {
        final String errorMessage;

        if (messageJsonElement != null && !messageJsonElement.getAsString().isEmpty()) {
            errorMessage = messageJsonElement.getAsString();
        } else if (errorJsonElement != null && errorDescriptionJsonElement != null) {
            errorMessage = String.format("%s: %s", errorJsonElement.getAsString(), errorDescriptionJsonElement.getAsString());
        } else {
            errorMessage = "No error message available.";
        }
        return errorMessage;
    }

    /**
     * Checks for an error payload first, then deserialises into the requested type. Malformed JSON
     * becomes a RemoteInvocationException with code -4, the same code callRPC uses for
     * INVALID_BODY. The generic cast is unchecked, so J is whatever type the caller assigns the
     * result to.
     */
    private <J> J getJsonType(String jsonString, Type jsonType) throws RemoteInvocationException {
        checkForError(jsonType, jsonString);

        try {
            return new Gson().fromJson(jsonString, jsonType);
        } catch (JsonSyntaxException e) {
            LOGGER.error("Response is not a valid JSON string.");
            throw new RemoteInvocationException(new GenericError(-4, "Response is not a valid JSON string."));
        }
    }

    /**
     * Runs the token request synchronously. The callback methods record a failure in an
     * AtomicReference instead of throwing, and a later callback overwrites an earlier one. After
     * blockingGet returns, a recorded failure takes precedence over any token. A null token
     * becomes UNHANDLED_ERROR with code 0.
     */
    private OAuth2Token retrieveToken(Call.Factory client, String url, String clientAuthorization, Map<String, String> params, final String gatewayId) throws AuthException {
        AtomicReference<AuthException> exception = new AtomicReference<>();

        RetrieveOAuthToken.Callback callback = new RetrieveOAuthToken.Callback() {
            @Override
            public void delayed(int code) {
                exception.set(new AuthException(AuthException.Type.ACCOUNT_TARPITTED, "Tarpit", code));
            }

            @Override
            public void generalError(String reason, String error, int code) {
                exception.set(new AuthException(AuthException.Type.UNHANDLED_ERROR, error, code));
            }

            @Override
            public void invalidCredentials(int code) {
                exception.set(new AuthException(AuthException.Type.INVALID_AUTHENTICATION, "Invalid credentials", code));
            }

            // Returns whatever trustCertificateIfPossible reports for the failure and this gateway
            // id, using the storage of this context; for remote refreshes the gateway id is null.
            @Override
            public boolean shouldRetry(int code, Throwable t) {
                final PersistentCertificateStorage persistentCertificateStorage = getStorageFrom(OkHttpClientConnectionContext.this);
                return new SelfSignedCertificateTruster(persistentCertificateStorage).trustCertificateIfPossible(t, gatewayId);
            }
        };

        RetrieveOAuthToken tokenRetriever = new RetrieveOAuthToken(new RemoteCaller(client));
        OAuth2Token token = tokenRetriever.retrieveToken(url, clientAuthorization, params, callback).blockingGet();
        AuthException authException = exception.get();
        if (authException != null) {
            throw authException;
        }

        if (token == null) {
            throw new AuthException(AuthException.Type.UNHANDLED_ERROR, "no token", 0);
        }

        return token;
    }

    /**
     * Executes the request synchronously and reads the whole body as a string before checking the
     * status, so error bodies can be parsed as well. Status 200 is deserialised through
     * getJsonType; 401 and 403 become INVALID_AUTHENTICATION with the parsed message, or null if
     * none. Any other status, including other 2xx codes, becomes a ConnectorException carrying the
     * status and the parsed error; for example 500 gives "Error in HTTP request, status code =
     * 500; Status: ...".
     */
    private <J> J sendRequest(Request request, Type jsonType, Call.Factory client) throws ConnectorException, RemoteInvocationException, AuthException {
        try {
            SENSITIVE_LOGGER.debug(request.url().toString());
            Call call = client.newCall(request);

            Response response = call.execute();
            ResponseBody body = response.body();
            if (body == null) {
                throw new ConnectorException("no response body");
            }
            final String jsonString = body.string();
            SENSITIVE_LOGGER.debug("OkHttp --> {}", jsonString);
            int respCode = response.code();
            switch (respCode) {
                case 200:
                    return getJsonType(jsonString, jsonType);
                case 401:
                case 403:
                    final GenericError authError = getError(jsonString);
                    throw new AuthException(AuthException.Type.INVALID_AUTHENTICATION, authError != null ? authError.getMessage() : null, 0);
                default:
                    final String message = String.format(Locale.getDefault(), "Error in HTTP request, status code = %d; Status: %s", respCode, response.message());
                    final GenericError error = getError(jsonString);
                    throw new ConnectorException(message, error, respCode);
            }
        } catch (IOException e) {
            // An UnknownCertificateException wrapped in the IOException is reported as code -3
            // with status 0, keeping the IOException as cause. Other I/O errors get no
            // CHANGE_CONNECTION remedy here, unlike network errors in callRPC.
            if (e.getCause() instanceof UnknownCertificateException) {
                GenericError pleaseTrustCertificateError = new GenericError(-3, "Certificate needs to be trusted explicitly");
                final String message = "Error in HTTP Request, Certificate needs to be trusted explicitly";
                ConnectorException connectorException = new ConnectorException(message, pleaseTrustCertificateError, 0);
                connectorException.initCause(e);
                throw connectorException;
            }

            throw new ConnectorException("I/O error in performing HTTP request", e);
        }
    }

    @Override
    public <T> T callBackendRestService(Type responseType, String backendURL, String accessTokenId, String endPoint) throws ConnectorException, RemoteInvocationException, AuthException {
        Call.Factory client = clientMgr.getRemoteHttpClient();

        if (StringUtils.isNotBlank(endPoint)) {
            if (StringUtils.isNotBlank(accessTokenId)) {
                String url = backendURL + endPoint;
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("Authorization", "Bearer " + accessTokenId)
                        .build();
                return sendRequest(request, responseType, client);
            } else {
                throw new IllegalArgumentException("Auth token must not be empty");
            }
        } else {
            throw new IllegalArgumentException("Endpoint must not be empty");
        }
    }

    @Override
    public JsonElement callServiceGatewayLocal(String url, String accessTokenId, RemoteMethod remoteMethod) throws ConnectorException, RemoteInvocationException, AuthException {
        // Local calls send no gateway id; the token is fixed for this single call.
        TokenSource tokenSource = () -> accessTokenId;
        GatewayIdSource gatewayIdSource = () -> null;
        return callRPC(url, tokenSource, gatewayIdSource, remoteMethod, localClient);
    }

    @Override
    public JsonElement callServiceGatewayRemote(String accessTokenId, String gatewayId, RemoteMethod remoteMethod) throws ConnectorException, RemoteInvocationException, AuthException {
        TokenSource tokenSource = () -> accessTokenId;
        GatewayIdSource gatewayIdSource = () -> gatewayId;
        // Remote calls all go to the global remote access URL, with the gateway id selecting the
        // target gateway.
        return callRPC(gbl.getRemoteAccessURL(), tokenSource, gatewayIdSource, remoteMethod, remoteClient);
    }

    @Override
    public GlobalSettings getGlobalSettings() {
        return gbl;
    }

    @Override
    public PersistentCertificateStorage getPersistentCertificateStorage() {
        return persistentCertificateStorage;
    }

    @Override
    public OAuth2Token refreshTokenFromLocalOAuthProvider(String url, Map<String, String> params, String gatewayId) throws AuthException {
        // Local refresh sends the client authorization from global settings and passes the gateway
        // id, which shouldRetry uses when deciding whether to trust a certificate.
        return retrieveToken(clientMgr.getLocalHttpClient(), url, getGlobalSettings().getClientAuthorization(), params, gatewayId);
    }

    @Override
    public OAuth2Token refreshTokenFromRemoteOAuthProvider(String url, Map<String, String> params) throws AuthException {
        // Remote refresh sends no client authorization and no gateway id.
        return retrieveToken(clientMgr.getRemoteHttpClient(), url, null, params, null);
    }

    @Override
    public SystemInfo retrieveLocalSystemInfo(String url) throws ConnectorException, RemoteInvocationException, AuthException {
        Call.Factory client = clientMgr.getLocalHttpClient();
        final Request request = new Request.Builder().url(url).build();
        // Plain GET with no Authorization header through the manager's local client; the response
        // goes through the same status handling as REST calls and is parsed into SystemInfo.
        final SystemInfo systemInfo = (SystemInfo) sendRequest(request, new TypeToken<SystemInfo>() {}.getType(), client);
        return systemInfo;
    }
}
