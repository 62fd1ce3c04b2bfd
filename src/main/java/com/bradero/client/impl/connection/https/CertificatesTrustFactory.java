/*
 * Builds a SelfSignedPemCertificatesTrust from six PEM certificates bundled as classpath
 * resources, together with the caller's certificate storage.
 */
package com.bradero.client.impl.connection.https;

import com.bradero.client.PersistentCertificateStorage;

import java.net.URL;

/**
 * Factory for the default bradero certificates 
 */
public class CertificatesTrustFactory {
	

	private static final String[] CERT = { "/bradero.pem", "/bradero2.pem", "/bradero3.pem", "/bradero4.pem",
			"/bradero5.pem", "/bradero6.pem" };

	private URL[] getCertURLs() {
		URL[] url  = new URL[CERT.length];
		int i = 0;
		for (String cert : CERT) {
			// The leading slash makes each name resolve from the classpath root rather than from
			// this package.
			url[i++] = getClass().getResource(cert);
		}
		return url;
	}

	public SelfSignedPemCertificatesTrust getSelfSignedPemCertificatesTrust(PersistentCertificateStorage storage) {
		return new SelfSignedPemCertificatesTrust(getCertURLs(), storage);
	}
}
