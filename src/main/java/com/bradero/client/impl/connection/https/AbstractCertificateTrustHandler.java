package com.bradero.client.impl.connection.https;

import com.bradero.client.PersistentCertificateStorage;
import com.bradero.client.exceptions.UnknownCertificateException;
import com.bradero.client.types.CertificateDn;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * Common functionality for certificate based trust checking.
 */
public abstract class AbstractCertificateTrustHandler {
	private static final String CERT_TYPE = "X.509";
	private static final String ORGANIZATION_ATTRIBUTE = "O=";
	private static final String CN_ATTRIBUTE = "CN=";
	private static final String SERIAL_NUMBER_ATTRIBUTE = "OID.2.5.4.5=";


	/**
	 * List of trusted certificate DNs. For this certificates the library can upgrade the certificate store automatically
	 * using the mechanism introduced for the {@link UnknownCertificateException}.
	 */
	private static final CertificateDn[] TRUSTABLE_CERTIFICATE_DNS = {new CertificateDn(null,"Deutsche Telekom AG","speedport.ip"),new CertificateDn(null,"Deutsche Telekom AG","bradero.ip")};


	
	private final X509Certificate[] trustedCertificates;
	private final PersistentCertificateStorage certificateStorage;
	
	

	/**
	 * Each URL is read in order into trustedCertificates, so the array index matches the URL
	 * index; a URL that cannot be opened or parsed fails the whole constructor. certificateStorage
	 * may be null, which turns off the stored-certificate fallback.
	 */
	public AbstractCertificateTrustHandler(URL[] certificateInputStream,PersistentCertificateStorage certificateStorage)
			throws IOException, CertificateException {
		if (null == certificateInputStream) {
			throw new IllegalArgumentException("The stream to the certificate must not be null!");
		}
		if (certificateInputStream.length == 0) {
			throw new IllegalArgumentException("At least one URL must be specified!");
		}
		
		trustedCertificates = new X509Certificate[certificateInputStream.length];
		int index=0;
		for (URL url : certificateInputStream) {
			trustedCertificates[index++]=readCertificate(url.openStream());
		}
		
		
		this.certificateStorage=certificateStorage;
	}
	
	
	
	/**
	 * Perform simple certificate check by direct comparison with the initial certificate.
	 * @param cert the current certificate that should be validated.
	 * @return True, if the provided certificate is directly trusted and false otherwise.
	 * @throws UnknownCertificateException if the previously stored certificate does not match the provided one.
	 * @throws CertificateException if a certificate cannot be read.
	 */
	private boolean checkCertificate(X509Certificate cert) throws CertificateException {
		// Direct trust uses X509Certificate.equals, which compares the encoded form, so only an
		// exact copy of one of the bundled certificates matches here.
		for (X509Certificate certificate : trustedCertificates) {
			if (certificate.equals(cert)) {
			    return true;
			}
		}
        
		// The fallback runs only for issuers on the trustable list. No stored entry returns false,
		// which lets checkChain offer the certificate for trust instead of rejecting a replaced
		// one.
		if(null!=certificateStorage && isTrustable(cert)) {
			final CertificateDn dn = extractCertificateDn(cert);
			final byte[] loadCertificate = certificateStorage.loadCertificate(dn);
			if(null==loadCertificate) {
				return false;
			}
			try {
				final Certificate storedCertificate = readCertificate(new ByteArrayInputStream(loadCertificate));
				if(!storedCertificate.equals(cert)) {
					// A stored entry that differs from the presented certificate is reported with
					// both encodings, so the caller can decide whether to replace the stored
					// certificate.
					throw new UnknownCertificateException("Device certificate is different than the previously trusted certificate.", dn, cert.getEncoded(),storedCertificate.getEncoded());
				}
				return true;
			} catch (IOException e) {
				//Nothing to do here
			}
		}

		return false;
	}

	/**
	 * Check a certificate chain. Every certificate of a chain must be signed by the following one in the
	 * chain and the first certificate must be trusted.
	 * 
	 * @param in The certificate chain. The chain must be ordered, where each certificate is signed
	 *           by the following one in the chain.
	 * @return True, if the chain is considered to be trusted and false otherwise.
	 * @throws CertificateException if one part of the chain is invalid.
	 */
	private boolean checkCertificateChain(X509Certificate[] in) throws CertificateException {
		// Each certificate must verify against the public key of the next one, so a chain of
		// length 1 skips verification and only runs the trust lookup on in[0].
		for (int i = 0; i < in.length; i++) {
			if (i > 0) {
				try {
					in[i-1].verify(in[i].getPublicKey());
				} catch (InvalidKeyException|NoSuchAlgorithmException|NoSuchProviderException|SignatureException e) {
					throw new CertificateException("Wrong issuer while verifying certificate " + in[i-1].getSerialNumber(), e);
				}
			}
		}

		// Only the first (leaf) certificate is looked up; the rest are trusted only through the
		// signature links checked above.
		return checkCertificate(in[0]);
	}
	
	/**
	 * Despite the name, this parses the issuer DN, not the subject. It splits RFC1779 output on
	 * commas, so a quoted value that contains a comma is split apart. For "CN=bradero.ip,
	 * O=Deutsche Telekom AG" it gives cn "bradero.ip" and organization "Deutsche Telekom AG";
	 * attributes that are absent stay unset.
	 */
	private CertificateDn extractCertificateDn(X509Certificate cert) {
		String dn = cert.getIssuerX500Principal().getName("RFC1779");
		final CertificateDn result = new CertificateDn();
		for (String splice : dn.split(",")) {
			splice = splice.trim();
			if (splice.startsWith(AbstractCertificateTrustHandler.ORGANIZATION_ATTRIBUTE)) {
			    result.setOrganization(splice.substring(ORGANIZATION_ATTRIBUTE.length()));
			}
			if (splice.startsWith(AbstractCertificateTrustHandler.CN_ATTRIBUTE)) {
			    result.setCn(splice.substring(CN_ATTRIBUTE.length()));
			}
			if (splice.startsWith(AbstractCertificateTrustHandler.SERIAL_NUMBER_ATTRIBUTE)) {
			    result.setSerialNumber(splice.substring(SERIAL_NUMBER_ATTRIBUTE.length()));
			}
		}
		return result;
	}
	
	private boolean isTrustable(X509Certificate cert) {
		final CertificateDn dn = extractCertificateDn(cert);
		
		for(CertificateDn certificateDn : TRUSTABLE_CERTIFICATE_DNS) {
			// Matching is on CN and organization only; the serial number is ignored. The list
			// entries sit on the left of equals, so a certificate without CN or O never matches.
			if(certificateDn.getCn().equals(dn.getCn()) && certificateDn.getOrganization().equals(dn.getOrganization())) {					
				return true;
			}
		}
		
		return false;
	}

	private X509Certificate readCertificate(InputStream cerstream) throws IOException, CertificateException {
			CertificateFactory cf = CertificateFactory.getInstance(CERT_TYPE);
			// The try-with-resources closes the stream the caller passed in, including streams
			// from URL.openStream.
			try (InputStream certStream=cerstream){
				return (X509Certificate)cf.generateCertificate(certStream);
			}
	}
	
	protected void checkChain(X509Certificate[] arg0) throws CertificateException {
		if (null == arg0) {
			throw new CertificateException("The certificate chain must not be null!");
		}
		if (arg0.length == 0) {
			throw new CertificateException("The certificate chain must not be empty!");
		}
		// When the chain is not trusted, the first certificate from a trustable issuer becomes an
		// UnknownCertificateException, so the user can choose to store it. Otherwise the chain is
		// rejected.
		if (!checkCertificateChain(arg0)) {
			for(X509Certificate certificate : arg0) {
				if(isTrustable(certificate)) {
					throw new UnknownCertificateException("Certificate is not trusted but can be marked as trusted.", extractCertificateDn(certificate), certificate.getEncoded());
				}
			}
			throw new CertificateException("Bad certificate chain! Not trusted or issued by a trusted.");
		}
	}

	
}
