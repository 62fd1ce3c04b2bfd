/*
 * Extends TLS server trust with extra CA certificates loaded from classpath resources and uses the
 * platform's default trust manager for everything else. The constructor gets the default
 * X509TrustManager, parses the given certificates, and builds one issuer array. checkServerTrusted
 * tests whether the last certificate of the chain equals one of the extra CAs. If it does, it
 * checks validity dates and signatures locally. Otherwise the chain goes to the system trust
 * manager, which also handles every client chain.
 */
package com.bradero.client;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.security.auth.x500.X500Principal;

/**
 * {@link X509TrustManager} implementation enabling providing custom CA certificates for TLS/SSL server authentication.
 */
public class AdditionalCATrustManager implements X509TrustManager {

    /**
     * Kept in the order of the constructor's paths and compared by equality against the last
     * certificate of each server chain.
     */
    private final X509Certificate[] caCertificates;

    /**
     * Holds the system issuers first and the extra CAs after them; built once and returned as is
     * by getAcceptedIssuers.
     */
    private final X509Certificate[] allCertificates;

    private final X509TrustManager systemTrustManager;

    /**
     * Creates new instance of {@link AdditionalCATrustManager}.
     *
     * @param caFilePaths resource paths of the additional CA certificates
     *
     * @throws NoSuchAlgorithmException when the default TrustManagerFactory algorithm or an X509TrustManager is unavailable
     * @throws IOException              when an error occurs while reading the certificate file
     * @throws CertificateException     when any of the certificates cannot be parsed
     * @throws KeyStoreException        when the system trust manager cannot be initialized
     *
     * @see TrustManagerFactory#getDefaultAlgorithm()
     */
    public AdditionalCATrustManager(final String... caFilePaths) throws NoSuchAlgorithmException, IOException, CertificateException, KeyStoreException {
        this.systemTrustManager = getSystemTrustManager();
        this.caCertificates = readCertificates(caFilePaths);

        final X509Certificate[] systemCertificates = systemTrustManager.getAcceptedIssuers();
        // For example, 140 system issuers and 2 extra CAs give 142 entries, with the extra CAs at
        // indexes 140 and 141.
        allCertificates = new X509Certificate[systemCertificates.length + caCertificates.length];

        System.arraycopy(systemCertificates, 0, allCertificates, 0, systemCertificates.length);
        System.arraycopy(caCertificates, 0, allCertificates, systemCertificates.length, caCertificates.length);
    }

    /**
     * Expects the chain ordered from leaf upward: every certificate must be valid now, and each
     * one after the first must hold the key that verifies the one before it. For leaf,
     * intermediate, root, step 1 verifies the leaf with the intermediate's key and step 2 verifies
     * the intermediate with the root's key.
     */
    private void checkCertificateChain(final X509Certificate[] chain) throws CertificateException {

        for (int i = 0; i < chain.length; i++) {

            final X509Certificate currentCertificate = chain[i];
            currentCertificate.checkValidity();

            if (i > 0) {
                final X509Certificate signingCertificate = chain[i - 1];

                try {
                    signingCertificate.verify(currentCertificate.getPublicKey());
                } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchProviderException | SignatureException e) {
                    // Any verification failure becomes a CertificateException carrying the serial
                    // number of the certificate whose signature failed.
                    throw new CertificateException("Wrong issuer while verifying certificate " + signingCertificate.getSerialNumber(), e);
                }
            }
        }
    }

    private static X509TrustManager getSystemTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Passing a null KeyStore makes the factory use the platform's default trust store.
        trustManagerFactory.init((KeyStore) null);

        // The first X509TrustManager found is used; if there is none, the lookup fails with
        // NoSuchAlgorithmException.
        for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }

        throw new NoSuchAlgorithmException("cannot find X509TrustManager");
    }

    private boolean isSignedByAdditionalCA(final X509Certificate[] chain) {
        // Only the top certificate is matched, and an empty chain makes this index -1, which
        // throws ArrayIndexOutOfBoundsException.
        final X509Certificate cert = chain[chain.length - 1];
        final String issuer = cert.getIssuerX500Principal().getName(X500Principal.CANONICAL);

        for (X509Certificate caCertificate : caCertificates) {
            // The canonical issuer names are compared first, and the && skips the full equality
            // test when they differ.
            if (issuer.equals(caCertificate.getIssuerX500Principal().getName(X500Principal.CANONICAL)) && caCertificate.equals(cert)) {
                return true;
            }
        }

        return false;
    }

    private static X509Certificate[] readCertificates(final String[] caFilePaths) throws CertificateException, IOException {

        final X509Certificate[] caCertificates = new X509Certificate[caFilePaths.length];
        final CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

        for (int i = 0; i < caFilePaths.length; i++) {
            // Class.getResource resolves each path relative to this class's package unless it
            // starts with a slash, and a missing resource yields null, so openStream then throws
            // NullPointerException.
            try (InputStream in = AdditionalCATrustManager.class.getResource(caFilePaths[i]).openStream()) {
                caCertificates[i] = (X509Certificate) certificateFactory.generateCertificate(in);
            }
        }

        return caCertificates;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        systemTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A chain ending in an extra CA is checked only locally, and authType is ignored on that
        // path.
        if (isSignedByAdditionalCA(chain)) {
            checkCertificateChain(chain);
        } else {
            systemTrustManager.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return allCertificates;
    }
}
