/*
 * Key-value store contract for strings, ints and longs, where each getter takes a fallback value,
 * with removal of a single key and a full clear.
 */
package de.meldalio.smarthomeb2c.secure.keystore.storage;

public interface SecureKeyValueStorage {
    void putString2(String key, String value);

    long getLong(String key, long defaultValue);

    int getInt(String key, int defaultValue);

    String getString2(String key, String defaultValue);

    void putLong(String key, long value);

    void putInt(String key, int value);

    void clear2();

    void remove(String key);
}
