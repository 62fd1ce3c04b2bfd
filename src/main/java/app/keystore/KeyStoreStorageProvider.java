/*
 * Opens keystore-backed key-value storages, each in its own private SharedPreferences file, and
 * wraps them in the certificate and token storage classes. openKeyStore initializes the keystore;
 * on failure it deletes the keys and tries once more, tracking the second result through the
 * EventTracker. If the second try also fails, it returns an in-memory storage instead. Callers
 * therefore get a storage object in every shown case, but that storage may lose its data when the
 * process ends.
 */
package app.keystore;

import android.content.Context;
import android.content.SharedPreferences;

import app.analytics.EventTracker;
import app.securestorage.KeystoreStorage;

import com.bradero.client.android.storage.SecurePersistentCertificateStorage;
import com.bradero.client.android.storage.SecurePersistentTokenStorage;

import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KeyStoreStorageProvider {

  private static final Logger LOG = LoggerFactory.getLogger(KeyStoreStorageProvider.class);

  private SecureKeyValueStorage openKeyStore(Context context, EventTracker settings, String id) {
    SharedPreferences pref = context.getSharedPreferences(id, Context.MODE_PRIVATE);
    KeystoreStorage keystoreStorage = new KeystoreStorage(pref);

    KeystoreStorage.InitResult initResult = keystoreStorage.initialize(context);
    SecureKeyValueStorage storage = null;

    if (KeystoreStorage.InitResult.SUCCESS != initResult) {
      LOG.error("cannot initialize keystore: {}; trying to re-init", initResult.name());

      // Clearing the old keys lets the second initialize start fresh; a failed delete is only
      // logged, and the retry still runs.
      if (!keystoreStorage.deleteKeys()) {
        LOG.error("cannot clear keys");
      }

      initResult = keystoreStorage.initialize(context);
      // The event name ends with the result name; for example, a successful retry tracks
      // HybridEncryptionSecureKeyValueStorage.second_try.SUCCESS.
      settings.track("HybridEncryptionSecureKeyValueStorage.second_try." + initResult.name());

      if (KeystoreStorage.InitResult.SUCCESS != initResult) {
        LOG.error("re-init also failed; cannot use keystore and fallback not available");
        // Fall back to a volatile in-memory storage
        storage = new InMemorySecureKeyValueStorage();
        storage.putString2("TheKeyStoreIsBroken", "TheKeyStoreIsBroken");
      } else {
        storage = keystoreStorage;
      }
    } else {
      storage = keystoreStorage;
    }
    return storage;
  }

  SecureKeyValueStorage createSecureStorage(Context context, EventTracker settings) {
    return openKeyStore(context, settings, "secureStorage");
  }

  SecureKeyValueStorage createCertificateKeyValueStorage(Context context, EventTracker settings) {
    // Each storage gets its own preferences file (secureStorage, secureStorage_cert and
    // secureStorage_token), so the three never share entries.
    return openKeyStore(context, settings, "secureStorage" + "_cert");
  }

  SecureKeyValueStorage createTokenKeyValueStorage(Context context, EventTracker settings) {
    return openKeyStore(context, settings, "secureStorage" + "_token");
  }

  /**
   * Returns null if the constructor throws; the exception is logged with its details.
   */
  SecurePersistentCertificateStorage createPersistentCertificateStorage(SecureKeyValueStorage storage) {
    SecurePersistentCertificateStorage instance = null;
    try {
      instance = new SecurePersistentCertificateStorage(storage);
    } catch (Exception e) {
      LOG.error("There was an error while creating the SecurePersistentCertificateStorage", e);
    }
    return instance;
  }

  /**
   * Like the certificate variant, this returns null when the constructor throws, after logging the
   * exception.
   */
  SecurePersistentTokenStorage createPersistentTokenStorage(SecureKeyValueStorage storage) {
    SecurePersistentTokenStorage instance = null;
    try {
      instance = new SecurePersistentTokenStorage(storage);
    } catch (Exception e) {
      LOG.error("There was an error while creating the SecurePersistentTokenStorage", e);
    }
    return instance;
  }
}
