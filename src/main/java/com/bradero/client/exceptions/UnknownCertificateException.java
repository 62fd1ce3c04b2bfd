package com.bradero.client.exceptions;

import com.bradero.client.types.CertificateDn;

import java.security.cert.CertificateException;

/**
 * Exception which occurs when a unknown certificate was detected.
 *
 */
public class UnknownCertificateException extends CertificateException {

    /**
     * Serial version id.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The certificate content.
     */
    private final byte[] certificateContent;

    /**
     * The old certificate content. Will be set if we have a certificate replacement.
     */
    private final byte[] oldCertificateContent;

    private final CertificateDn certificateDn;

    /**
     * Create a new exception and specify requested details.
     *
     * @param message The exception message.
     * @param certificateDn The certificate's DN.
     * @param certificateContent The plain certificate content.
     */
    public UnknownCertificateException(String message, CertificateDn certificateDn,
            byte[] certificateContent) {
        this(message, certificateDn, certificateContent, null);
    }

    /**
     * Walks the cause chain, skipping e itself, and returns the first UnknownCertificateException
     * or null. A cyclic cause chain would loop forever.
     */
    public static UnknownCertificateException extractFromBaseException(ClientBaseException e) {
        Throwable cause = e;
        do {
            cause = cause.getCause();
            if (cause == null) {
                return null;
            }
        } while (!(cause instanceof UnknownCertificateException));

        return (UnknownCertificateException) cause;
    }

    /**
     * Returns the certificate content.
     *
     * @return The certificate content.
     */
    public byte[] getCertificateContent() {
        return certificateContent;
    }

    /**
     * Get the corresponding certificate DN.
     *
     * @return The certificate DN.
     */
    public CertificateDn getCertificateDn() {
        return certificateDn;
    }

    /**
     * Return the old certificate content. Will be null if this is not a certificate replacement.
     *
     * @return The content of the old certificate.
     */
    public byte[] getOldCertificateContent() {
        return oldCertificateContent;
    }

    /**
     * Create a new exception and specify requested details and old certificate content.
     *
     * @param message The exception message.
     * @param dn The certificate's DN.
     * @param certificateContent The plain certificate content.
     * @param oldCertificateContent The plain old certificate content (for replacement).
     */
    public UnknownCertificateException(String message, CertificateDn dn,
            byte[] certificateContent, byte[] oldCertificateContent) {
        // The arrays are kept as given, so changes made by the caller show up in this exception.
        super(message);
        this.certificateDn = dn;
        this.certificateContent = certificateContent;
        this.oldCertificateContent = oldCertificateContent;
    }

}
