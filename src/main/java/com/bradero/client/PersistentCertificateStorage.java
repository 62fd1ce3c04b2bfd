/*
 * Stores, loads and deletes encoded certificates keyed by their distinguished name, and can clear
 * the whole store.
 */
package com.bradero.client;

import com.bradero.client.types.CertificateDn;

public interface PersistentCertificateStorage {

    void storeCertificate(CertificateDn certificateDn, byte[] encodedCertificate);

    byte[] loadCertificate(CertificateDn certificateDn);

    void deleteCertificate(CertificateDn certificateDn);

    void deleteAll();

}
