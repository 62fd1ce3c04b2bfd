/*
 * Wraps a SecureKeyValueStorage from a provider in a SecurePersistentTokenStorage, using
 * KeyStoreStorageProvider. createPersistentTokenStorage returns null when construction throws, and
 * checkNotNullFromProvides turns that null into a NullPointerException rather than passing it into
 * the graph. get() resolves the storage and builds a new wrapper on each call.
 */
package app.keystore;

import com.bradero.client.android.storage.SecurePersistentTokenStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

public final class PersistentTokenStorageFactory implements Factory<SecurePersistentTokenStorage> {
  private final KeyStoreStorageProvider module;
  private final Provider<SecureKeyValueStorage> storageProvider;

  public PersistentTokenStorageFactory(KeyStoreStorageProvider module, Provider<SecureKeyValueStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  public static PersistentTokenStorageFactory create(KeyStoreStorageProvider module, Provider<SecureKeyValueStorage> storageProvider) {
    return new PersistentTokenStorageFactory(module, storageProvider);
  }

  public static SecurePersistentTokenStorage providePersistentTokenStorage(KeyStoreStorageProvider module, SecureKeyValueStorage storage) {
    return Preconditions.checkNotNullFromProvides(module.createPersistentTokenStorage(storage));
  }

  @Override
  public SecurePersistentTokenStorage get() {
    return providePersistentTokenStorage(module, storageProvider.get());
  }
}
