/*
 * Dagger-style factory for KeyStoreChecker. Each get resolves the context, tracker and storage
 * providers and constructs a new checker. The static create wraps three providers into a factory,
 * and the static newInstance builds a checker directly from resolved objects in the same order.
 */
package app.healthcheck;

import app.analytics.EventTracker;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

public final class KeyStoreCheckerFactory implements Factory<KeyStoreChecker> {
  private final Provider<Context> contextProvider;

  private final Provider<EventTracker> reporterProvider;

  private final Provider<SecureKeyValueStorage> storageProvider;

  public KeyStoreCheckerFactory(Provider<Context> contextProvider, Provider<EventTracker> reporterProvider,
      Provider<SecureKeyValueStorage> storageProvider) {
    this.contextProvider = contextProvider;
    this.reporterProvider = reporterProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public KeyStoreChecker get() {
    // Resolved in constructor order: context, then reporter, then storage.
    return newInstance(contextProvider.get(), reporterProvider.get(), storageProvider.get());
  }

  public static KeyStoreCheckerFactory create(Provider<Context> contextProvider, Provider<EventTracker> reporterProvider,
      Provider<SecureKeyValueStorage> storageProvider) {
    return new KeyStoreCheckerFactory(contextProvider, reporterProvider, storageProvider);
  }

  /**
   * Argument order must stay context, reporter, storage, matching the KeyStoreChecker constructor.
   */
  public static KeyStoreChecker newInstance(Context context, EventTracker reporter,
      SecureKeyValueStorage storage) {
    return new KeyStoreChecker(context, reporter, storage);
  }
}
