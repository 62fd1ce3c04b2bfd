package com.bradero.client.android.storage;

import android.util.Base64;

import com.bradero.client.PersistentCertificateStorage;
import com.bradero.client.types.CertificateDn;

import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class does not require the personal id to be stored in the preferences.
 */
public class SecurePersistentCertificateStorage implements PersistentCertificateStorage {

    /**
     * Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SecurePersistentCertificateStorage.class);

    /**
     * The secure key value storage.
     */
    private final SecureKeyValueStorage secureSharedPreferences;

    /**
     * Construct the object specifying the secure shared preferences.
     *
     * @param secureSharedPreferences The secure shared preferences to be used
     */
    public SecurePersistentCertificateStorage(SecureKeyValueStorage secureSharedPreferences) {
        this.secureSharedPreferences = secureSharedPreferences;
    }

    /**
     * Construct the key value for a certificate dns object.
     *
     * @param key The certificates DN object
     * @return The key value
     */
    private String getCertificateDnKey(CertificateDn key) {
        // The key joins organization, CN and serial number with ":". For example "Org", "gw1" and
        // "42" give "Org:gw1:42". Two DNs whose fields contain ":" can therefore produce the same
        // key.
        return key.getOrganization() + ":" + key.getCn() + ":" + key.getSerialNumber();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteAll() {
        // This clears the whole backing storage, which includes anything else kept in it, such as
        // tokens stored by SecurePersistentTokenStorage on the same instance.
        secureSharedPreferences.clear2();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteCertificate(CertificateDn key) {
        String myKey = getCertificateDnKey(key);
        secureSharedPreferences.remove(myKey);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] loadCertificate(CertificateDn key) {
        String myKey = getCertificateDnKey(key);
        // A missing entry reads as null and is returned as null, without logging.
        String tmp = secureSharedPreferences.getString2(myKey, null);
        if (tmp != null) {
            try {
                // Decode failures are logged and turned into null, so callers cannot tell a
                // corrupt entry from a missing one.
                return Base64.decode(tmp, Base64.DEFAULT);
            } catch (Exception e) {
                LOGGER.error("Certificate could not be loaded: " + e.getMessage(), e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void storeCertificate(CertificateDn key, byte[] content) {
        String myKey = getCertificateDnKey(key);
        try {
            // Write failures are only logged. The caller gets no signal, and a later load returns
            // null or the previous value.
            secureSharedPreferences.putString2(myKey, Base64.encodeToString(content, Base64.DEFAULT));
        } catch (Exception e) {
            LOGGER.error("Certificate could not be stored: " + e.getMessage(), e);
        }
    }

}
