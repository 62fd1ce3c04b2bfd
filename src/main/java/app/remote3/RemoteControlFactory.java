/*
 * Dagger factory that assembles RemoteControlDeviceRepository from three providers: a
 * DeviceRegistry, a DeviceRepository and Utils. The create method and the constructor only store
 * the providers. Nothing is resolved until get, which resolves all three and passes them to
 * newInstance.
 */
package app.remote3;

import dagger.internal.Factory;

import app.devicemenu.DeviceRepository;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class RemoteControlFactory implements Factory<RemoteControlDeviceRepository> {
  private final Provider<DeviceRegistry> remoteProvider;

  private final Provider<DeviceRepository> repositoryProvider;

  private final Provider<Utils> utilsProvider;

  public RemoteControlFactory(Provider<DeviceRegistry> remoteProvider,
      Provider<DeviceRepository> repositoryProvider, Provider<Utils> utilsProvider) {
    this.remoteProvider = remoteProvider;
    this.repositoryProvider = repositoryProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public RemoteControlDeviceRepository get() {
    // Resolves the registry, repository and utils in that order, and returns a new repository on
    // every call.
    return newInstance(remoteProvider.get(), repositoryProvider.get(), utilsProvider.get());
  }

  public static RemoteControlFactory create(Provider<DeviceRegistry> remoteProvider,
      Provider<DeviceRepository> repositoryProvider, Provider<Utils> utilsProvider) {
    return new RemoteControlFactory(remoteProvider, repositoryProvider, utilsProvider);
  }

  /**
   * Passes the arguments to the constructor in the same order as the provider fields.
   */
  public static RemoteControlDeviceRepository newInstance(DeviceRegistry remote,
      DeviceRepository repository, Utils utils) {
    return new RemoteControlDeviceRepository(remote, repository, utils);
  }
}
