/*
 * Dagger factory that builds a DeviceIdFilter from a DeviceRegistry. get() asks the provider for a
 * registry on every call and passes it to newInstance, so each call returns a new filter; create
 * and newInstance are static entry points that need no factory instance.
 */
package app.devicelist;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class ControllerFactory implements Factory<DeviceIdFilter> {

  private final Provider<DeviceRegistry> serviceProvider;

  public ControllerFactory(
      Provider<DeviceRegistry> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public DeviceIdFilter get() {
    return newInstance(serviceProvider.get());
  }

  public static ControllerFactory create(
      Provider<DeviceRegistry> serviceProvider) {
    return new ControllerFactory(serviceProvider);
  }

  public static DeviceIdFilter newInstance(DeviceRegistry service) {
    return new DeviceIdFilter(service);
  }
}
