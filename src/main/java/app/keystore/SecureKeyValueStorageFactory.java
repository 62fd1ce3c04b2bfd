/*
 * Supplies the general secure key-value storage, backed by the secureStorage preferences file,
 * through KeyStoreStorageProvider, resolving the Context and the EventTracker from providers on
 * each get(). Every get() runs the keystore opening again, including its retry and in-memory
 * fallback. checkNotNullFromProvides throws a NullPointerException on a null result, which the
 * shown provider code does not produce.
 */
package app.keystore;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

import app.analytics.EventTracker;

import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

public final class SecureKeyValueStorageFactory implements Factory<SecureKeyValueStorage> {
  private final KeyStoreStorageProvider factory;
  private final Provider<Context> contextProvider;
  private final Provider<EventTracker> settingsProvider;

  public SecureKeyValueStorageFactory(KeyStoreStorageProvider factory, Provider<Context> contextProvider, Provider<EventTracker> settingsProvider) {
    this.factory = factory;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SecureKeyValueStorageFactory create(KeyStoreStorageProvider factory, Provider<Context> contextProvider, Provider<EventTracker> settingsProvider) {
    return new SecureKeyValueStorageFactory(factory, contextProvider, settingsProvider);
  }

  public static SecureKeyValueStorage provideSecureKeyValueStorage(KeyStoreStorageProvider factory, Context context, EventTracker settings) {
    return Preconditions.checkNotNullFromProvides(factory.createSecureStorage(context, settings));
  }

  @Override
  public SecureKeyValueStorage get() {
    return provideSecureKeyValueStorage(factory, contextProvider.get(), settingsProvider.get());
  }
}
