/*
 * Wraps a SecureKeyValueStorage from a provider in a SecurePersistentCertificateStorage, using
 * KeyStoreStorageProvider. createPersistentCertificateStorage returns null when construction
 * throws, and checkNotNullFromProvides turns that case into a NullPointerException here instead of
 * passing null into the graph. get() resolves the storage and builds a new wrapper on each call.
 */
package app.keystore;

import com.bradero.client.android.storage.SecurePersistentCertificateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

public final class PersistentCertificateStorageFactory implements Factory<SecurePersistentCertificateStorage> {
  private final KeyStoreStorageProvider module;
  private final Provider<SecureKeyValueStorage> storageProvider;

  public PersistentCertificateStorageFactory(KeyStoreStorageProvider module, Provider<SecureKeyValueStorage> storageProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
  }

  public static PersistentCertificateStorageFactory create(KeyStoreStorageProvider module, Provider<SecureKeyValueStorage> storageProvider) {
    return new PersistentCertificateStorageFactory(module, storageProvider);
  }

  public static SecurePersistentCertificateStorage providePersistentCertificateStorage(KeyStoreStorageProvider module, SecureKeyValueStorage storage) {
    return Preconditions.checkNotNullFromProvides(module.createPersistentCertificateStorage(storage));
  }

  @Override
  public SecurePersistentCertificateStorage get() {
    return providePersistentCertificateStorage(module, storageProvider.get());
  }
}
