/*
 * Dagger factory that builds the updater from a DeviceRepository: get() asks the provider for a
 * repository on every call and passes it to newInstance, which only calls the constructor, so each
 * call yields a new updater.
 */
package app.devices.update;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.devicemenu.DeviceRepository;

public final class GatewayHolderFactory implements Factory<LifxDurationUpdater> {
  /**
   * Supplies the DeviceRepository handed to the updater's constructor; it is read once per get()
   * call.
   */
  private final Provider<DeviceRepository> gatewayHolderProvider;

  public GatewayHolderFactory(Provider<DeviceRepository> gatewayHolderProvider) {
    this.gatewayHolderProvider = gatewayHolderProvider;
  }

  public static GatewayHolderFactory create(Provider<DeviceRepository> gatewayHolderProvider) {
    return new GatewayHolderFactory(gatewayHolderProvider);
  }

  public static LifxDurationUpdater newInstance(DeviceRepository gatewayHolder) {
    return new LifxDurationUpdater(gatewayHolder);
  }

  @Override
  public LifxDurationUpdater get() {
    return newInstance(gatewayHolderProvider.get());
  }
}
