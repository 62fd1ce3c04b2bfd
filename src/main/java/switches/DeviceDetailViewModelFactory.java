/*
 * Dependency-injection factory for DeviceDetailViewModel. It holds providers for the view model's
 * three dependencies and resolves them only when get() is called. Each get() call builds a new
 * view model. newInstance can reach the package-private constructor because it is in the same
 * package.
 */
package switches;

import dagger.internal.Factory;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import app.devicemenu.DeviceRepository;
import app.harmony.HarmonyActivityController;

public final class DeviceDetailViewModelFactory implements Factory<DeviceDetailViewModel> {
  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<HarmonyActivityController> deviceManagerProvider;

  private final Provider<Bus> busProvider;

  public DeviceDetailViewModelFactory(Provider<DeviceRepository> repositoryProvider,
      Provider<HarmonyActivityController> deviceManagerProvider, Provider<Bus> busProvider) {
    this.repositoryProvider = repositoryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.busProvider = busProvider;
  }

  public static DeviceDetailViewModelFactory create(Provider<DeviceRepository> repositoryProvider,
      Provider<HarmonyActivityController> deviceManagerProvider, Provider<Bus> busProvider) {
    return new DeviceDetailViewModelFactory(repositoryProvider, deviceManagerProvider, busProvider);
  }

  public static DeviceDetailViewModel newInstance(DeviceRepository repository,
      HarmonyActivityController deviceManager, Bus bus) {
    return new DeviceDetailViewModel(repository, deviceManager, bus);
  }

  @Override
  public DeviceDetailViewModel get() {
    // The providers are read in the constructor's order: repository, then controller, then bus.
    return newInstance(repositoryProvider.get(), deviceManagerProvider.get(), busProvider.get());
  }
}
