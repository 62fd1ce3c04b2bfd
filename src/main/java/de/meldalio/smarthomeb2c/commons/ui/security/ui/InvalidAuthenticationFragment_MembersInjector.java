/*
 * Dagger members injector for the injected remoteSettingsStore field. A create overload builds it
 * from either provider type, and injectMembers fetches one store per call and assigns it through
 * the static setter.
 */
package de.meldalio.smarthomeb2c.commons.ui.security.ui;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import feature.flag.RemoteSettingsStore;

/**
 * Sets the remote settings store of an InvalidAuthenticationFragment.
 */
public final class InvalidAuthenticationFragment_MembersInjector implements MembersInjector<InvalidAuthenticationFragment> {
  private final Provider<RemoteSettingsStore> remoteSettingsStoreProvider;

  public InvalidAuthenticationFragment_MembersInjector(Provider<RemoteSettingsStore> remoteSettingsStoreProvider) {
    this.remoteSettingsStoreProvider = remoteSettingsStoreProvider;
  }

  public static MembersInjector<InvalidAuthenticationFragment> create(Provider<RemoteSettingsStore> remoteSettingsStoreProvider) {
    return new InvalidAuthenticationFragment_MembersInjector(remoteSettingsStoreProvider);
  }

  public static MembersInjector<InvalidAuthenticationFragment> create(javax.inject.Provider<RemoteSettingsStore> remoteSettingsStoreProvider) {
    // A javax.inject provider is first adapted with Providers.asDaggerProvider.
    return new InvalidAuthenticationFragment_MembersInjector(Providers.asDaggerProvider(remoteSettingsStoreProvider));
  }

  @Override
  public void injectMembers(InvalidAuthenticationFragment instance) {
    injectRemoteSettingsStore(instance, remoteSettingsStoreProvider.get());
  }

  public static void injectRemoteSettingsStore(InvalidAuthenticationFragment instance, RemoteSettingsStore remoteSettingsStore) {
    // Writes the field directly, which needs the lateinit field to be visible from this package;
    // onResume and the unlock button read it afterwards.
    instance.remoteSettingsStore = remoteSettingsStore;
  }
}
