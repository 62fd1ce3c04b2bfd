/*
 * Supplies the certificate key-value storage through KeyStoreStorageProvider, resolving the
 * Android Context and the EventTracker from providers on each get(). Every get() runs the
 * provider's keystore opening again, so any single-instance behaviour has to come from how this
 * factory is used. checkNotNullFromProvides throws a NullPointerException if the result is null.
 * With the shown provider code, the result is either the keystore storage or the in-memory
 * fallback.
 */
package app.keystore;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

import app.analytics.EventTracker;

import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

public final class CertificateKeyValueStorageFactory implements Factory<SecureKeyValueStorage> {
  private final KeyStoreStorageProvider factory;
  private final Provider<Context> contextProvider;
  private final Provider<EventTracker> settingsProvider;

  public CertificateKeyValueStorageFactory(KeyStoreStorageProvider factory, Provider<Context> contextProvider, Provider<EventTracker> settingsProvider) {
    this.factory = factory;
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static CertificateKeyValueStorageFactory create(KeyStoreStorageProvider factory, Provider<Context> contextProvider, Provider<EventTracker> settingsProvider) {
    return new CertificateKeyValueStorageFactory(factory, contextProvider, settingsProvider);
  }

  public static SecureKeyValueStorage provideCertificateKeyValueStorage(KeyStoreStorageProvider factory, Context context, EventTracker settings) {
    return Preconditions.checkNotNullFromProvides(factory.createCertificateKeyValueStorage(context, settings));
  }

  @Override
  public SecureKeyValueStorage get() {
    return provideCertificateKeyValueStorage(factory, contextProvider.get(), settingsProvider.get());
  }
}
