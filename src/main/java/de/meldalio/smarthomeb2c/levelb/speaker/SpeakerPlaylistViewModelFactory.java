/*
 * Builds SpeakerPlaylistViewModel from three providers. Each get() call asks every provider again
 * and returns a new view model. The static create and newInstance methods let callers build a
 * factory or a view model without a constructor call of their own.
 */
package de.meldalio.smarthomeb2c.levelb.speaker;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.devicemenu.DeviceRepository;

import dagger.internal.Factory;

public final class SpeakerPlaylistViewModelFactory implements Factory<SpeakerPlaylistViewModel> {
  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<DeviceApi> apiProvider;

  private final Provider<Utils> utilsProvider;

  public SpeakerPlaylistViewModelFactory(Provider<DeviceRepository> repositoryProvider,
      Provider<DeviceApi> apiProvider, Provider<Utils> utilsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public SpeakerPlaylistViewModel get() {
    // A fresh view model is created on every call, so any reuse comes from the ViewModelProvider
    // that wraps this factory.
    return newInstance(repositoryProvider.get(), apiProvider.get(), utilsProvider.get());
  }

  public static SpeakerPlaylistViewModelFactory create(Provider<DeviceRepository> repositoryProvider,
      Provider<DeviceApi> apiProvider, Provider<Utils> utilsProvider) {
    return new SpeakerPlaylistViewModelFactory(repositoryProvider, apiProvider, utilsProvider);
  }

  public static SpeakerPlaylistViewModel newInstance(DeviceRepository repository, DeviceApi api,
      Utils utils) {
    // Reaches the package-private view model constructor from inside the same package.
    return new SpeakerPlaylistViewModel(repository, api, utils);
  }
}
