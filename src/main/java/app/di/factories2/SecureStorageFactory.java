/*
 * Dagger factory that produces an AuthStateStore backed by a SecureKeyValueStorage. Each get()
 * asks the stored provider for the storage and passes it to newInstance, so every call creates a
 * new store object. The static create and newInstance let generated code build the factory or the
 * store without an existing instance.
 */
package app.di.factories2;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

public final class SecureStorageFactory implements Factory<AuthStateStore> {
    private final Provider<SecureKeyValueStorage> secureStorageProvider;

    public SecureStorageFactory(Provider<SecureKeyValueStorage> secureStorageProvider) {
        this.secureStorageProvider = secureStorageProvider;
    }

    public static SecureStorageFactory create(Provider<SecureKeyValueStorage> secureStorageProvider) {
        return new SecureStorageFactory(secureStorageProvider);
    }

    public static AuthStateStore newInstance(SecureKeyValueStorage secureStorage) {
        return new AuthStateStore(secureStorage);
    }

    @Override
    public AuthStateStore get() {
        return newInstance(secureStorageProvider.get());
    }
}
