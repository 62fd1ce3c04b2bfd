/*
 * Keeps key-value pairs in a map held only in process memory, so all entries are lost when the
 * process ends. KeyStoreStorageProvider returns this storage when the keystore cannot be
 * initialized.
 */
package app.keystore;

import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class InMemorySecureKeyValueStorage implements SecureKeyValueStorage {

  private final Map<String, Object> values = new ConcurrentHashMap<String, Object>();

  @Override
  public void putString2(String key, String value) {
    // ConcurrentHashMap rejects null values, so a null string deletes the key instead of being
    // stored.
    if (value == null) {
      remove(key);
    } else {
      values.put(key, value);
    }
  }

  @Override
  public long getLong(String key, long defaultValue) {
    Object o = values.get(key);
    // The stored object is cast, so reading a key written by a different put method throws
    // ClassCastException; for example, putInt followed by getLong fails because the value is boxed
    // as an Integer.
    return (o != null ? (Long) o : defaultValue);

  }

  @Override
  public int getInt(String key, int defaultValue) {
    Object o = values.get(key);
    return (o != null ? (Integer) o : defaultValue);
  }

  @Override
  public String getString2(String key, String defaultValue) {
    Object o = values.get(key);
    return (o != null ? (String) o : defaultValue);

  }

  @Override
  public void putLong(String key, long value) {
    values.put(key, value);

  }

  @Override
  public void putInt(String key, int value) {
    values.put(key, value);

  }

  @Override
  public void clear2() {
    values.clear();
  }

  @Override
  public void remove(String key) {
    values.remove(key);
  }
}
