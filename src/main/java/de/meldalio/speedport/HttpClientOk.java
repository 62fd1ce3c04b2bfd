/*
 * Wraps one OkHttpClient for SOAP POSTs to the gateway and manages HTTP digest credentials on it.
 * The constructor builds the client with a custom trust manager and host name verifier.
 * postSoapAction builds and runs each request synchronously, and when it is given a password it
 * first calls setAuthenticator. setAuthenticator and removeAutheticator each rebuild the client
 * from its current builder, so whichever of them ran last decides the authentication used by every
 * later request.
 */
package de.meldalio.speedport;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.burgstaller.okhttp.AuthenticationCacheInterceptor;
import com.burgstaller.okhttp.CachingAuthenticatorDecorator;

import com.burgstaller.okhttp.digest.CachingAuthenticator;
import com.burgstaller.okhttp.digest.Credentials;
import com.burgstaller.okhttp.digest.DigestAuthenticator;

public class HttpClientOk {

    /**
     * setAuthenticator accepts only AUTHENTICATOR_DIGEST; the other two values make it throw.
     */
    public static final int AUTHENTICATOR_NONE = 0;
    public static final int AUTHENTICATOR_DIGEST = 1;
    public static final int AUTHENTICATOR_BASIC = 2;

    /**
     * Reassigned whenever credentials change, so each request uses whichever client is current
     * when the request is created.
     */
    private OkHttpClient okHttpClient;

    /**
     * Last credentials installed, which lets setAuthenticator skip a rebuild when they match. Null
     * means no credentials are set.
     */
    private Credentials mCredentials;

    /**
     * Source-retention IntDef, so Android lint limits setAuthenticator's argument to the three
     * constants.
     */
    @IntDef({AUTHENTICATOR_NONE, AUTHENTICATOR_DIGEST, AUTHENTICATOR_BASIC})
    @Retention(RetentionPolicy.SOURCE)
    public @interface AuthenticatorMode {
    }

    public HttpClientOk() {
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();

        // Accepts every server certificate and host name without checks.
        X509TrustManager x509TrustManager = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] x509Certificates, String s) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] x509Certificates, String s) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        TrustManager[] tm = new TrustManager[]{x509TrustManager};

        try {
            // If the TLS context cannot be created, the constructor fails with a RuntimeException
            // instead of returning a partly built client.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, tm, new SecureRandom());
            okBuilder.sslSocketFactory(sslContext.getSocketFactory(), x509TrustManager);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        okBuilder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String s, SSLSession sslSession) {
                return true;
            }
        });

        this.okHttpClient = okBuilder.build();
    }

    /**
     * Posts postBody as text/xml to currentIP, which must be a full URL because
     * Request.Builder.url parses it. A null password leaves any earlier credentials in place. It
     * blocks until the response arrives and returns the open Response, which the caller must
     * close.
     */
    public Response postSoapAction(String currentIP, String soapAction, String postBody, String password) throws IOException {
        Request request = null;
        if (password != null) {
            // Mode 1 is digest, and the user name is fixed.
            this.setAuthenticator(1, "dslf-config", password);
        }

        MediaType textPlainType = MediaType.parse("text/xml; charset=utf-8");
        RequestBody post = RequestBody.create(postBody, textPlainType);
        // The "Connection: close" header asks the server to drop the socket after each SOAP
        // exchange.
        request = (new Request.Builder()).header("Accept", "*/*").header("SOAPAction", soapAction).header("Content-Type", "text/xml; charset=utf-8").header("Connection", "close").post(post).url(currentIP).build();
        Call call = this.okHttpClient.newCall(request);
        return call.execute();
    }

    public Response postSoapAction(String currentIP, String soapAction, String postBody) throws IOException {
        return this.postSoapAction(currentIP, soapAction, postBody, null);
    }

    /**
     * Clearing the builder's interceptors also removes the AuthenticationCacheInterceptor, and
     * Authenticator.NONE stops the client from answering 401 challenges.
     */
    public void removeAutheticator() {
        this.mCredentials = null;
        OkHttpClient.Builder client = this.okHttpClient.newBuilder();
        client.interceptors().clear();
        this.okHttpClient = client.authenticator(okhttp3.Authenticator.NONE).build();
    }

    public void setAuthenticator(@AuthenticatorMode int authType, String userName, String password) {
        // 01 is an octal literal equal to 1, which is AUTHENTICATOR_DIGEST; any other mode throws.
        if (authType != 01) {
            throw new RuntimeException("authenticator not implemented");
        } else if (this.mCredentials == null || !TextUtils.equals(this.mCredentials.getPassword(), password) || !TextUtils.equals(this.mCredentials.getUserName(), userName)) {
            this.mCredentials = new Credentials(userName, password);
            // The same map is given to the interceptor and to the decorator, so the two share
            // cached authenticator state.
            ConcurrentHashMap<String, CachingAuthenticator> nonceCountMap = new ConcurrentHashMap<>();
            DigestAuthenticator authenticator = new DigestAuthenticator(this.mCredentials);
            OkHttpClient.Builder client = this.okHttpClient.newBuilder();
            // Clearing first stops an extra cache interceptor from piling up on each credential
            // change.
            client.interceptors().clear();
            this.okHttpClient = client.addInterceptor(new AuthenticationCacheInterceptor(nonceCountMap)).authenticator(new CachingAuthenticatorDecorator(authenticator, nonceCountMap)).build();
        }
    }
}
