/*
 * Builds DeviceDetailsViewModel instances from four providers, one per constructor argument.
 * create wraps the providers in a factory. get asks each provider for a value on every call and
 * hands them to newInstance, which calls the package-private constructor from the same package.
 */
package de.meldalio.smarthomeb2c.devices.shared.ui;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import app.devices4.ActionCommandHandler;
import app.devicemenu.DeviceRepository;
import de.meldalio.smarthomeb2c.commons.util.AppLauncher;

import dagger.internal.Factory;

public final class DeviceDetailsViewModel_Factory implements Factory<DeviceDetailsViewModel> {
  /**
   * Supplies the ActionCommandHandler that the view model stores as its command executor.
   */
  private final Provider<ActionCommandHandler> apiProvider;

  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<Bus> busProvider;

  private final Provider<AppLauncher> utilsProvider;

  public DeviceDetailsViewModel_Factory(Provider<ActionCommandHandler> apiProvider,
      Provider<DeviceRepository> repositoryProvider, Provider<Bus> busProvider,
      Provider<AppLauncher> utilsProvider) {
    this.apiProvider = apiProvider;
    this.repositoryProvider = repositoryProvider;
    this.busProvider = busProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public DeviceDetailsViewModel get() {
    // A new view model per call; the argument order matches the constructor: command handler,
    // repository, bus, app launcher.
    return newInstance(apiProvider.get(), repositoryProvider.get(), busProvider.get(), utilsProvider.get());
  }

  public static DeviceDetailsViewModel_Factory create(Provider<ActionCommandHandler> apiProvider,
      Provider<DeviceRepository> repositoryProvider, Provider<Bus> busProvider,
      Provider<AppLauncher> utilsProvider) {
    return new DeviceDetailsViewModel_Factory(apiProvider, repositoryProvider, busProvider, utilsProvider);
  }

  public static DeviceDetailsViewModel newInstance(ActionCommandHandler commandExecutor,
      DeviceRepository deviceManager, Bus bus, AppLauncher utils) {
    return new DeviceDetailsViewModel(commandExecutor, deviceManager, bus, utils);
  }
}
