/*
 * Passes both client and server chain checks to checkChain in AbstractCertificateTrustHandler,
 * which is built from the given certificate URLs and certificate storage. The authType argument is
 * never consulted.
 */
package com.bradero.client.impl.connection.https;

import com.bradero.client.PersistentCertificateStorage;

import java.io.IOException;
import java.net.URL;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/** Trusts a certificate chain when AbstractCertificateTrustHandler's checks accept it, for clients and servers alike. */
class X509TrustManagerImpl extends AbstractCertificateTrustHandler implements X509TrustManager {

    /**
     * Any IOException or CertificateException from the superclass constructor passes straight
     * through to the caller.
     */
    X509TrustManagerImpl(URL[] certificateUrls, PersistentCertificateStorage storage) throws IOException, CertificateException {
        super(certificateUrls, storage);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        checkChain(chain);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        checkChain(chain);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // The accepted issuers are reported as an empty array.
        return new X509Certificate[0];
    }
}
