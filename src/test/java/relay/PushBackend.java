package relay;

import java.io.*;
import java.lang.reflect.Field;
import org.bouncycastle.asn1.x509.Extension;
import java.net.*;
import java.security.*;
import java.security.cert.*;
import java.util.*;
import java.util.concurrent.*;
import javax.net.ssl.*;
import okhttp3.mockwebserver.*;
import org.robolectric.shadows.ShadowLooper;
import org.bouncycastle.asn1.*;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.*;

/**
 * The TPNS push back end, whose https address the app takes from a fixed list by the flag TPNS.server, served by a local
 * MockWebServer: requests to that host reach it through a tunnelling proxy (the platform's proxy setting), and the
 * certificate made here for the host is the one trusted while it runs.
 */
public final class PushBackend implements AutoCloseable {
    private final BlockingQueue<RecordedRequest> requests = new LinkedBlockingQueue<>();
    /** A request from this device (its app push id in the path or body) is answered 503 once; any other with 200. */
    public volatile String failOnce;
    /** The requests that next passed over as other apps' (method and path), for a failure's message. */
    public final List<String> passedOver = new CopyOnWriteArrayList<>();
    private final MockWebServer server = new MockWebServer();
    private final ProxySelector proxies = ProxySelector.getDefault();
    private final Map<String, String> trust = new HashMap<>();
    private final File trustStore = File.createTempFile("tpns", ".p12");

    public PushBackend(String host) throws Exception {
        KeyStore own = selfSigned("CN=" + host, new Extensions(new Extension(Extension.subjectAlternativeName, false,
                new GeneralNames(new GeneralName(GeneralName.dNSName, host)).getEncoded())));
        X509Certificate certificate = (X509Certificate) own.getCertificate("own");
        server.useHttps(serving(own), true);
        server.setDispatcher(new Dispatcher() {
            @Override public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                boolean fail = failOnce != null && from(request, failOnce);
                if (fail) failOnce = null;
                requests.add(request); // only now: the test reads the body away once it has the request
                return new MockResponse().setResponseCode(fail ? 503 : 200);
            }
            @Override public MockResponse peek() { return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END); } // ends a tunnel's CONNECT
        });
        server.start();

        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("tpns", certificate);
        try (OutputStream out = new FileOutputStream(trustStore)) { trusted.store(out, "pw".toCharArray()); }
        for (String[] p : new String[][]{{"javax.net.ssl.trustStore", trustStore.getPath()}, {"javax.net.ssl.trustStoreType", "PKCS12"},
                {"javax.net.ssl.trustStorePassword", "pw"}}) {
            trust.put(p[0], System.getProperty(p[0]));
            System.setProperty(p[0], p[1]);
        }
        forgetDefaultTrust();
        Proxy tunnel = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(server.getHostName(), server.getPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override public List<Proxy> select(URI uri) { return host.equals(uri.getHost()) ? List.of(tunnel) : proxies.select(uri); }
            @Override public void connectFailed(URI uri, SocketAddress address, IOException e) { }
        });
    }

    /**
     * A key store holding a new RSA key (entry "own", password "pw") with a certificate for it that names its subject as its own
     * issuer, valid from an hour ago to an hour on.
     */
    public static KeyStore selfSigned(String subject, Extensions extensions) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        V3TBSCertificateGenerator made = new V3TBSCertificateGenerator();
        AlgorithmIdentifier signed = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
        made.setSerialNumber(new ASN1Integer(1));
        made.setSignature(signed);
        made.setIssuer(new X500Name(subject));
        made.setSubject(new X500Name(subject));
        made.setStartDate(new Time(new Date(System.currentTimeMillis() - 3_600_000)));
        made.setEndDate(new Time(new Date(System.currentTimeMillis() + 3_600_000)));
        made.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(keys.getPublic().getEncoded()));
        if (extensions != null) made.setExtensions(extensions);
        TBSCertificate body = made.generateTBSCertificate();
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(body.getEncoded());
        X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(
                new DERSequence(new ASN1Encodable[]{body, signed, new DERBitString(signature.sign())}).getEncoded()));
        KeyStore own = KeyStore.getInstance("PKCS12");
        own.load(null, null);
        own.setKeyEntry("own", keys.getPrivate(), "pw".toCharArray(), new X509Certificate[]{certificate});
        return own;
    }

    /** A server's TLS socket factory presenting the key and certificate of selfSigned's key store. */
    public static SSLSocketFactory serving(KeyStore own) throws Exception {
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(own, "pw".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        return tls.getSocketFactory();
    }

    /**
     * The next request from this device (its app push id in the path or body), waiting up to 40 s while running the main
     * looper (the token comes to it; the app retries a failed registration after 5 s). Requests of apps that earlier tests in
     * this JVM left retrying are passed over.
     */
    public RecordedRequest next(String device) throws InterruptedException {
        for (int i = 0; i < 800; i++) {
            RecordedRequest request = requests.poll(50, TimeUnit.MILLISECONDS);
            if (request != null && from(request, device)) return request;
            if (request != null) passedOver.add(request.getMethod() + " " + request.getPath());
            ShadowLooper.idleMainLooper();
        }
        return null;
    }

    private static boolean from(RecordedRequest request, String device) {
        return request.getPath().contains(device) || request.getBody().clone().readUtf8().contains(device);
    }

    /** The app's TLS provider (Conscrypt, which BraderoApplication puts first) keeps the platform's trusted certificates once read. */
    private static void forgetDefaultTrust() {
        try {
            ClassLoader tls = SSLContext.getInstance("TLS").getProvider().getClass().getClassLoader();
            if (tls == null) return; // the platform's own provider reads them each time
            Field trust = tls.loadClass("org.conscrypt.SSLParametersImpl").getDeclaredField("defaultX509TrustManager");
            trust.setAccessible(true);
            trust.set(null, null);
        } catch (ReflectiveOperationException | NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
    }

    @Override public void close() throws IOException {
        ProxySelector.setDefault(proxies);
        trust.forEach((k, v) -> { if (v == null) System.clearProperty(k); else System.setProperty(k, v); });
        trustStore.delete();
        forgetDefaultTrust();
        server.shutdown();
    }
}
