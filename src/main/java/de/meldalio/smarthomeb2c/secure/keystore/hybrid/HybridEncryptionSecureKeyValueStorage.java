/*
 * Stores string key-value pairs in SharedPreferences, passing both key and value through one
 * static HybridCipher shared by all instances. Longs and ints are kept as their decimal strings.
 * The cipher keeps its own key material in a separate private preferences file, through a storage
 * callback handed over when initialize builds a 2048-bit key pair spec valid for 100 years.
 * initialize caches only success in a static field, so a failed setup is tried again on the next
 * call.
 */
package de.meldalio.smarthomeb2c.secure.keystore.hybrid;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;

import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

import java.math.BigInteger;
import java.util.Calendar;

import javax.security.auth.x500.X500Principal;

/**
 * Keystore wrapper
 */
public class HybridEncryptionSecureKeyValueStorage implements SecureKeyValueStorage {

    /**
     * Static and shared by every instance; the alias passed here matches the one set on the spec
     * in initKeyStore.
     */
    private static final HybridCipher hybridCipher = new HybridCipher("SmartHome", "AndroidKeyStore", "AndroidKeyStore");
    /**
     * Holds only SUCCESS once reached; it stays null after a failure so initialize retries.
     * Guarded by the HybridCipher class lock.
     */
    private static InitResult initResult = null;
    private final SharedPreferences preferences;

    public HybridEncryptionSecureKeyValueStorage(final SharedPreferences preferences) {
        this.preferences = preferences;
    }

    private InitResult initKeyStore(final Context context) {
        // The cipher's key data goes to its own private file, apart from the data preferences
        // given to the constructor.
        final SharedPreferences prefs = context.getSharedPreferences("secure_storage_key", Context.MODE_PRIVATE);

        final Calendar startDate = Calendar.getInstance();
        final Calendar endDate = Calendar.getInstance();
        // The certificate is valid from now until 100 years ahead.
        endDate.add(Calendar.YEAR, 100);

        final KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
            .setAlias("SmartHome")
            .setSubject(new X500Principal("CN=smarthome, O=Android Authority"))
            .setSerialNumber(BigInteger.ONE)
            .setStartDate(startDate.getTime())
            .setEndDate(endDate.getTime())
            .setKeySize(2048)
            .build();

        // The callback lets the cipher persist and read back its base64 key data; writes use
        // apply(), so they reach disk asynchronously.
        return hybridCipher.initialize(new HybridCipher.StorageCallback() {

            @Override
            public void put(final String key, final String base64EncodedData) {
                prefs.edit().putString(key, base64EncodedData).apply();
            }

            @Override
            public String getString(final String key) {
                return prefs.getString(key, null);
            }

            @Override
            public void remove(String key) {
                prefs.edit().remove(key).apply();
            }

        }, spec);
    }

    @Override
    public void put(final String key, final String value) {
        // A null value is sent to remove instead of being stored.
        if (value == null) {
            remove(key);
        } else {
            // The key is encrypted as well, so the preferences entry name comes from the cipher
            // and not from the caller's key.
            final HybridCipher.KeyValuePair encryptedKeyValue = hybridCipher.encrypt(new HybridCipher.KeyValuePair(key, value));
            preferences.edit().putString(encryptedKeyValue.getKey(), encryptedKeyValue.getValue()).apply();
        }
    }

    @Override
    public void clear() {
        // Clears only the data preferences; the cipher key material in the separate file is kept.
        preferences.edit().clear().apply();
    }

    public boolean isAvailable() {
        return hybridCipher.isAvailable();
    }

    @Override
    public long getLong(final String key, final long defValue) {
        // The default is turned into a string and parsed back, so defValue 5 with no entry yields
        // 5; a stored non-numeric string throws NumberFormatException.
        return Long.parseLong(getString(key, String.valueOf(defValue)));
    }

    @Override
    public void putLong(final String key, final long value) {
        put(key, String.valueOf(value));
    }

    @Override
    public int getInt(final String key, final int defValue) {
        return Integer.parseInt(getString(key, String.valueOf(defValue)));
    }

    @Override
    public void putInt(final String key, final int value) {
        put(key, String.valueOf(value));
    }

    @Override
    public String getString(final String key, final String defValue) {
        // Lookup relies on encryptKey giving the same output for the same key each time, because
        // that output is the entry name put wrote.
        final String secureKey = hybridCipher.encryptKey(key).getValue();
        final String base64EncodedData = preferences.getString(secureKey, null);
        if (base64EncodedData == null) {
            return defValue;
        }
        final HybridCipher.KeyValuePair decryptedKeyValue =
            hybridCipher.decrypt(new HybridCipher.KeyValuePair(secureKey, base64EncodedData));
        return decryptedKeyValue.getValue();
    }

    @Override
    public void remove(String key) {
    }

    public HybridEncryptionSecureKeyValueStorage.InitResult initialize(final Context context) {
        // Locks on the HybridCipher class because initResult and the cipher are static and shared
        // across instances.
        synchronized (HybridCipher.class) {
            if (initResult == null) {
                final HybridEncryptionSecureKeyValueStorage.InitResult result = initKeyStore(context);
                if (result == HybridEncryptionSecureKeyValueStorage.InitResult.SUCCESS) {
                    // caching
                    initResult = HybridEncryptionSecureKeyValueStorage.InitResult.SUCCESS;
                } else {
                    // A failure is returned but not cached, so the next call runs initKeyStore
                    // again.
                    return result;
                }
            }
            return initResult;
        }
    }

    public enum InitResult {
        SUCCESS,
        KEYSTORE_UNAVAILABLE,
        CANNOT_READ_ASYMMETRIC_KEY,
        CANNOT_CREATE_ASYMMETRIC_KEY,
        CANNOT_CREATE_SYMMETRIC_KEY,
        CANNOT_READ_KEYS
    }
}
