package com.bradero.client;

import com.bradero.client.exceptions.UnknownCertificateException;
import com.bradero.client.types.CertificateDn;

/**
 * Stores the gateway's self-signed certificate when a call failed only because that certificate
 * was not yet trusted, so that the call can be made again.
 */
public class SelfSignedCertificateTruster {

    private final PersistentCertificateStorage storage;

    public SelfSignedCertificateTruster(PersistentCertificateStorage storage) {
        this.storage = storage;
    }

    /**
     * Looks for an UnknownCertificateException in the cause chain of t. If there is one and its
     * certificate belongs to the gateway gatewayId (where both serial numbers are known), the
     * certificate is stored as trusted and true is returned.
     */
    public boolean trustCertificateIfPossible(Throwable t, String gatewayId) {
        if (storage == null) {
            return false;
        }
        Throwable cause = t;
        while (cause != null && !(cause instanceof UnknownCertificateException)) {
            cause = cause.getCause() == cause ? null : cause.getCause();
        }
        if (cause == null) {
            return false;
        }
        UnknownCertificateException e = (UnknownCertificateException) cause;
        CertificateDn dn = e.getCertificateDn();
        if (dn == null || e.getCertificateContent() == null) {
            return false;
        }
        if (gatewayId != null && dn.getSerialNumber() != null && !gatewayId.equals(dn.getSerialNumber())) {
            return false;
        }
        storage.storeCertificate(dn, e.getCertificateContent());
        return true;
    }
}
