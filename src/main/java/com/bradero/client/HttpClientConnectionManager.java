/*
 * Builds and hands out the OkHttp clients used for local and remote gateway traffic, from one
 * process-wide manager created by getInstance. The constructor reads the timeouts from system
 * properties and prepares two TLS setups: one from the /globalroot_class_2.pem resource for remote
 * calls, and one from the certificate storage for local calls. Each of the four clients is built
 * on first request using double-checked locking on the shared static lock, then reused. Remote
 * clients get Brave tracing; local ones don't.
 */
package com.bradero.client;

import brave.Tracing;

import brave.http.HttpTracing;

import brave.okhttp3.TracingInterceptor;

import com.bradero.client.impl.connection.https.CertificatesTrustFactory;
import com.bradero.client.impl.connection.https.SelfSignedPemCertificatesTrust;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient.Builder;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.WebSocket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpClientConnectionManager {

    /**
     * Names the system property for the connect timeout in seconds; its value also becomes the
     * default for the read and write timeouts.
     */
    private static final String CLIENT_API_SOCKET_TIMEOUT_SECONDS_PROPERTY = "client.api.socket.timeout";
    private static final String COM_BRADERO_CLIENT_HTTP_READ_TIMEOUT_SECONDS_PROPERTY = "com.bradero.client.http.read.timeout.seconds";
    private static final String COM_BRADERO_CLIENT_HTTP_WRITE_TIMEOUT_SECONDS_PROPERTY = "com.bradero.client.http.write.timeout.seconds";
    private static final int CLIENT_API_SOCKET_TIMEOUT_DEFAULT = 30;
    /** Keep alive interval in order to keep http web socket connections alive */
    private static final int WEBSOCKET_KEEPALIVE_SECONDS = 15;
    private static final Logger LOGGER = LoggerFactory.getLogger(HttpClientConnectionManager.class);
    /**
     * One lock guards the singleton and all four lazily built clients, so the first build of one
     * client briefly blocks the first build of the others.
     */
    private static final ReentrantLock reentrantLock = new ReentrantLock();

    /**
     * A single Tracing instance with default builder settings is shared by every traced client.
     */
    private static final Tracing tracing = Tracing.newBuilder().build();
    private static final HttpTracing httpTracing = HttpTracing.create(tracing);

    /**
     * Volatile so that a thread that sees a non-null reference in the unlocked check also sees the
     * fully constructed manager.
     */
    private static volatile HttpClientConnectionManager mgr;
    private final PersistentCertificateStorage certificateStorage;
    /**
     * Each client field stays null until its getter builds it under the lock, and is volatile for
     * the same unlocked first check.
     */
    private volatile OkHttpClient localWebsocketClient;
    private volatile OkHttpClient remoteWebsocketClient;
    private volatile OkHttpClient remoteHttpClient;
    private volatile OkHttpClient localHttpClient;

    private final ConnectionInterceptorsProvider interceptorsProvider;
    private final X509TrustManager remoteTrustManager;
    private final SSLSocketFactory remoteSocketFactory;
    private final X509TrustManager localTrustManager;
    private final SSLSocketFactory localSocketFactory;

    /**
     * Timeouts in seconds, fixed at construction; only the remote HTTP client uses them.
     */
    private final int connectTimeout;
    private final int writeTimeout;
    private final int readTimeout;

    private HttpClientConnectionManager(PersistentCertificateStorage certificateStorage, ConnectionInterceptorsProvider interceptorsProvider) {
        this.certificateStorage = certificateStorage;
        this.interceptorsProvider = interceptorsProvider;
        // Order matters: connectTimeout is set first because it is the default for the read and
        // write timeouts. With only client.api.socket.timeout=45 set, all three become 45; with
        // nothing set, all three are 30.
        this.connectTimeout = getSystemPropertyTimeout(CLIENT_API_SOCKET_TIMEOUT_SECONDS_PROPERTY, CLIENT_API_SOCKET_TIMEOUT_DEFAULT);
        this.readTimeout = getSystemPropertyTimeout(COM_BRADERO_CLIENT_HTTP_READ_TIMEOUT_SECONDS_PROPERTY, this.connectTimeout);
        this.writeTimeout = getSystemPropertyTimeout(COM_BRADERO_CLIENT_HTTP_WRITE_TIMEOUT_SECONDS_PROPERTY, this.connectTimeout);

        // Any failure in either TLS setup, the local one included, is rethrown unchecked, so
        // getInstance fails and no manager is stored.
        try {
            AdditionalCATrustManager remoteTrustManager = new AdditionalCATrustManager("/globalroot_class_2.pem");
            this.remoteTrustManager = remoteTrustManager;
            SSLContext remoteSslContext = SSLContext.getInstance("TLS");
            // Null key managers and SecureRandom leave those to the installed providers' defaults;
            // trust comes only from remoteTrustManager.
            remoteSslContext.init(null, new TrustManager[] { remoteTrustManager }, null);
            this.remoteSocketFactory = remoteSslContext.getSocketFactory();


            CertificatesTrustFactory localCertificatesTrustFactory = new CertificatesTrustFactory();
            // The local trust manager and socket factory come from the storage passed at
            // construction.
            SelfSignedPemCertificatesTrust certificatesTrust = localCertificatesTrustFactory.getSelfSignedPemCertificatesTrust(certificateStorage);
            this.localTrustManager = certificatesTrust.getTrustManager();
            this.localSocketFactory = certificatesTrust.getSslSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException("cannot read additional CA certificates", e);
        }
    }

    /**
     * Wraps the default dispatcher executor so the current trace context carries over to
     * asynchronous calls, and adds a network interceptor that records a span per network request.
     * Returns the same builder for chaining.
     */
    private Builder addTracing(Builder builder) {
        return builder
                .dispatcher(new Dispatcher(httpTracing
                        .tracing()
                        .currentTraceContext()
                        .executorService(new Dispatcher().executorService())))
                .addNetworkInterceptor(TracingInterceptor.create(httpTracing));
    }

    /**
     * Only the first call's arguments are used; later calls return the stored manager even when
     * given other storage or interceptors. The unlocked null check keeps the common path
     * lock-free, and the second check inside the lock stops two racing threads from both
     * constructing.
     */
    public static HttpClientConnectionManager getInstance(PersistentCertificateStorage certificateStorage, ConnectionInterceptorsProvider interceptorsProvider) {
        if (mgr == null) {
            reentrantLock.lock();
            try {
                if (mgr == null) {
                    mgr = new HttpClientConnectionManager(certificateStorage, interceptorsProvider);
                }
            }
            finally {
                reentrantLock.unlock();
            }
        }
        return mgr;
    }

    /**
     * Base builder for the websocket clients: OkHttp sends a ping every 15 seconds, which keeps
     * idle websocket connections open.
     */
    private Builder getOkHttpClientBuilder() {
        Builder builder = new Builder();
        builder.pingInterval(WEBSOCKET_KEEPALIVE_SECONDS, TimeUnit.SECONDS);
        return builder;
    }

    private static int getSystemPropertyTimeout(String propertyName, Integer defaultValue) {
        // Integer.getInteger returns the default when the property is unset or not a valid
        // integer, so a bad value falls back with only the debug log showing it.
        int systemPropertyTimeoutSeconds = Integer.getInteger(propertyName, defaultValue);
        LOGGER.debug("{} timeout: {} seconds", propertyName, systemPropertyTimeoutSeconds);
        return systemPropertyTimeoutSeconds;
    }

    public PersistentCertificateStorage getCertificateStorage() {
        return certificateStorage;
    }

    public WebSocket.Factory getLocalWebsocketClient() {
        if (localWebsocketClient == null) {
            reentrantLock.lock();
            try {
                if (localWebsocketClient == null) {
                    LOGGER.debug("Create OkHttpClient for local connections");
                    Builder builder = getOkHttpClientBuilder();
                    // Uses the socket factory and trust manager built from certificate storage;
                    // unlike the remote clients, no tracing is added.
                    builder.sslSocketFactory(localSocketFactory, localTrustManager).hostnameVerifier((hostname, session) -> true);
                    localWebsocketClient = builder.build();
                }
            }
            finally {
                reentrantLock.unlock();
            }
        }
        return this.localWebsocketClient;
    }

    public WebSocket.Factory getRemoteWebsocketClient() {
        if (remoteWebsocketClient == null) {
            reentrantLock.lock();
            try {
                if (remoteWebsocketClient == null) {
                    LOGGER.debug("Create OkHttpClient for remote connections");
                    Builder builder = getOkHttpClientBuilder();
                    // Adds tracing on top of the ping interval; timeouts stay at OkHttp defaults.
                    remoteWebsocketClient = addTracing(builder)
                            .build();
                }
            }
            finally {
                reentrantLock.unlock();
            }
        }
        return this.remoteWebsocketClient;
    }

    /**
     * The timeout parameters matter only on the first call, which builds the client; later calls
     * return the cached one unchanged.
     */
    private Call.Factory getRemoteHttpClient(int connectTimeoutSec, int readTimeoutSec, int writeTimeoutSec) {
        if (this.remoteHttpClient == null) {
            reentrantLock.lock();
            try {
                if (this.remoteHttpClient == null) {
                    LOGGER.debug("Initialize default HttpClient");
                    // Starts from OkHttp's MODERN_TLS cipher list and appends two DHE-RSA GCM
                    // suites, then limits the spec to TLS 1.3 and 1.2.
                    List<CipherSuite> cipherSuites = new ArrayList<>(ConnectionSpec.MODERN_TLS.cipherSuites());
                    cipherSuites.add(CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256);
                    cipherSuites.add(CipherSuite.TLS_DHE_RSA_WITH_AES_256_GCM_SHA384);
                    ConnectionSpec connectionSpec = new ConnectionSpec.Builder(true)
                            .cipherSuites(cipherSuites.toArray(new CipherSuite[0]))
                            .tlsVersions(TlsVersion.TLS_1_3, TlsVersion.TLS_1_2)
                            .supportsTlsExtensions(true)
                            .build();
                    List<ConnectionSpec> connectionSpecs = new ArrayList<>();
                    connectionSpecs.add(connectionSpec);
                    // Adding CLEARTEXT lets this client also reach plain http URLs; without it
                    // OkHttp rejects them.
                    connectionSpecs.add(ConnectionSpec.CLEARTEXT);
                    Builder builder = new Builder()
                            .connectTimeout(connectTimeoutSec, TimeUnit.SECONDS)
                            .readTimeout(readTimeoutSec, TimeUnit.SECONDS)
                            .connectionSpecs(connectionSpecs)
                            .sslSocketFactory(remoteSocketFactory, remoteTrustManager)
                            .writeTimeout(writeTimeoutSec, TimeUnit.SECONDS);
                    // A null provider means no extra interceptors. Application interceptors are
                    // added before network ones, and the tracing interceptor from addTracing is
                    // appended after the provider's network interceptors, so it runs after them in
                    // the chain.
                    if (interceptorsProvider != null) {
                        for (Interceptor interceptor : interceptorsProvider.getInterceptors()) {
                            builder.addInterceptor(interceptor);
                        }
                        for (Interceptor interceptor : interceptorsProvider.getNetworkInterceptors()) {
                            builder.addNetworkInterceptor(interceptor);
                        }
                    }
                    this.remoteHttpClient = addTracing(builder)
                            .build();
                }
            }
            finally {
                reentrantLock.unlock();
            }
        }
        return this.remoteHttpClient;
    }

    /**
     * Public entry point, using the timeouts read at construction.
     */
    public Call.Factory getRemoteHttpClient() {
        return getRemoteHttpClient(connectTimeout, readTimeout, writeTimeout);
    }

    public Call.Factory getLocalHttpClient() {
        if (this.localHttpClient == null) {
            reentrantLock.lock();
            try {
                if (this.localHttpClient == null) {
                    // Local calls use fixed short timeouts, 2 seconds for connect and write and 10
                    // for read, independent of the system properties, and get no tracing.
                    Builder builder = new Builder()
                            .sslSocketFactory(localSocketFactory, localTrustManager)
                            .hostnameVerifier((hostname, session) -> true)
                            .connectTimeout(2, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(2, TimeUnit.SECONDS);
                    // Same interceptor order as the remote HTTP client.
                    if (interceptorsProvider != null) {
                        for (Interceptor interceptor : interceptorsProvider.getInterceptors()) {
                            builder.addInterceptor(interceptor);
                        }
                        for (Interceptor interceptor : interceptorsProvider.getNetworkInterceptors()) {
                            builder.addNetworkInterceptor(interceptor);
                        }
                    }
                    this.localHttpClient = builder.build();
                }
            }
            finally {
                reentrantLock.unlock();
            }
        }
        return this.localHttpClient;
    }
}
