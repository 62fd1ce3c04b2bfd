/*
 * Builds a PlugStatePresenter for the dependency graph by resolving a DeviceRepository, DeviceApi,
 * Otto Bus and Utils from their providers and passing them to
 * PresenterProvisionModule.createEventPresenter. get resolves all four providers on every call, so
 * any reuse of instances comes from the providers handed to the constructor, not from this class.
 */
package app.di7;

import com.squareup.otto.Bus;

import app.devicemenu.DeviceRepository;
import app.plug.PlugStatePresenter;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class BusPresenterFactory implements dagger.internal.Factory<PlugStatePresenter> {
  @Override
  public PlugStatePresenter get() {
    return create(module, repositoryProvider.get(), apiProvider.get(), busProvider.get(), utilsProvider.get());
  }

  private final PresenterProvisionModule module;

  private final javax.inject.Provider<DeviceRepository> repositoryProvider;

  private final javax.inject.Provider<DeviceApi> apiProvider;

  private final javax.inject.Provider<Bus> busProvider;

  private final javax.inject.Provider<Utils> utilsProvider;

  public BusPresenterFactory(PresenterProvisionModule module,
      javax.inject.Provider<DeviceRepository> repositoryProvider,
      javax.inject.Provider<DeviceApi> apiProvider, javax.inject.Provider<Bus> busProvider,
      javax.inject.Provider<Utils> utilsProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.busProvider = busProvider;
    this.utilsProvider = utilsProvider;
  }

  public static PlugStatePresenter create(PresenterProvisionModule instance,
      DeviceRepository repositoryProvider, DeviceApi apiProvider, Bus busProvider,
      Utils utilsProvider) {
    // A null result from createEventPresenter is turned into a NullPointerException at provision
    // time rather than being injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createEventPresenter(repositoryProvider, apiProvider, busProvider, utilsProvider));
  }
}
