/*
 * Implements an encrypted key/value store on top of SharedPreferences. Every key and value passes
 * through one static HybridEncryption shared by all instances. initialize(Context) must succeed
 * before any read or write, and it keeps the wrapped AES key in a separate "secure_storage_key"
 * preferences file. Entries go into the preferences passed to the constructor. Longs and ints are
 * stored as decimal strings through putString2 and getString2.
 */
package app.securestorage;

import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;

import java.math.BigInteger;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

public class KeystoreStorage implements SecureKeyValueStorage {

  public enum InitResult {
    SUCCESS,
    KEYSTORE_UNAVAILABLE,
    CANNOT_READ_ASYMMETRIC_KEY,
    CANNOT_CREATE_ASYMMETRIC_KEY,
    CANNOT_CREATE_SYMMETRIC_KEY,
    CANNOT_READ_KEYS,
  }
  private static final String KEY_SECURE_STORAGE = "secure_storage_key";

  private final SharedPreferences preferences;
  /**
   * Static, so every instance and every call to initialize share the same keys; its alias matches
   * the alias set in the spec built in initEncryptionKeys.
   */
  private static final HybridEncryption encryption =
      new HybridEncryption("SmartHome", "AndroidKeyStore", "AndroidKeyStore");
  /**
   * Only SUCCESS is cached, so after a failure the next initialize call tries again.
   */
  private static InitResult initResult = null;

  public KeystoreStorage(final SharedPreferences preferences) {
    this.preferences = preferences;
  }

  private InitResult initEncryptionKeys(final Context context) {

    final SharedPreferences prefs = context.getSharedPreferences(KEY_SECURE_STORAGE, Context.MODE_PRIVATE);

    // The generated certificate is valid from now until 100 years later.
    final Calendar fromTime = Calendar.getInstance();
    final Calendar toTime = Calendar.getInstance();
    toTime.add(Calendar.YEAR, 100);

    KeyPairGeneratorSpec spec;

      // The alias must equal the HybridEncryption alias, because initializeKeys looks up the new
      // key pair by that name.
      spec = new KeyPairGeneratorSpec.Builder(context).setAlias("SmartHome")
          .setSubject(new X500Principal("CN=smarthome, O=Android Authority")).setSerialNumber(BigInteger.ONE)
          .setStartDate(fromTime.getTime()).setEndDate(toTime.getTime()).setKeySize(2048).build();


    // Writes use apply(), which updates the in-memory preferences right away, so getString sees
    // the AES key during the same initialization.
    return encryption.initialize(new HybridEncryption.Storage() {
      @Override public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
      }

      @Override public String getString(String key) {
        return prefs.getString(key, null);
      }

      @Override public void remove(String key) {
        prefs.edit().remove(key).apply();
      }
    }, spec);
  }

  /**
   * Removes the entry stored under the encrypted form of the key, as putString2 wrote it.
   */
  @Override
  public void remove(String key) {
    this.preferences.edit().remove(encryption.encryptKey(key).getCipherText()).apply();
  }

  @Override
  public void putString2(String key, String value) {
    // A null value removes the entry instead of storing it.
    if (value == null) {
      remove(key);
    } else {
      final HybridEncryption.KeyValue encrypted = encryption.encrypt(new HybridEncryption.KeyValue(key, value));
      this.preferences.edit().putString(encrypted.getKey(), encrypted.getValue()).apply();

    }
  }

  @Override
  public long getLong(String key, long defValue) {
    // The default goes through a string and back: for example, a missing key with default 7
    // returns 7. Stored text that is not a number throws NumberFormatException.
    return Long.parseLong(this.getString2(key, String.valueOf(defValue)));
  }
  @Override
  public void putLong(String key, long value) {
    this.putString2(key, String.valueOf(value));
  }

  @Override
  public int getInt(String key, int defValue) {
    return Integer.parseInt(this.getString2(key, String.valueOf(defValue)));
  }
  @Override
  public void putInt(String key, int value) {
    this.putString2(key, String.valueOf(value));
  }

  @Override
  public String getString2(String key, String defValue) {
    // Because encryptKey always gives the same output for a key, recomputing it finds the entry
    // that putString2 wrote.
    String enocdedKey = encryption.encryptKey(key).getCipherText();
    String value = this.preferences.getString(enocdedKey, null);

    if (value == null) {
      return defValue;
    } else {
      final HybridEncryption.KeyValue decrypted = encryption.decrypt(new HybridEncryption.KeyValue(enocdedKey, value));
      return decrypted.getValue();
    }
  }

  @Override
  public void clear2() {
    // Clears only this preferences file; the wrapped AES key in "secure_storage_key" and the
    // keystore entry remain.
    this.preferences.edit().clear().apply();
  }

  public boolean deleteKeys() {
    return encryption.deleteKeys();
  }

  /**
   * Initialisiere die Verschlüsselung. Diese Methode muss vor jeder Benutzung von HybridEncryption.encrypt oder
   * HybridEncryption.decrypt mindestens einmal aufgerufen werden.
   * <p>
   * Falls noch keine Schlüssel zur Verwendung mit diesem SecureStorage zur Verfügung stehen, werden sie neu erzeugt.
   *
   * @param context the context
   * @return InitResult
   */
  public InitResult initialize(final Context context) {
    // Locks on the HybridEncryption class, so concurrent calls from any instance run one at a time
    // against the shared static state.
    synchronized (HybridEncryption.class) {
      if (initResult == null) {
        InitResult result = this.initEncryptionKeys(context);
        if (result == InitResult.SUCCESS) {
          initResult = InitResult.SUCCESS;
        } else {
          return result;
        }
      }
      return initResult;
    }
  }

}
