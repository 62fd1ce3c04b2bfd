/*
 * Holds an AppModule and returns what its provideDeviceNetworkManager yields, null-checked, usable
 * as a Dagger provider through get().
 */
package app.di7;

import de.meldalio.speedport.DeviceV2NetworkManager;

public final class DeviceV2NetworkManagerFactory implements dagger.internal.Factory<DeviceV2NetworkManager> {
  private final AppModule component;

  public DeviceV2NetworkManagerFactory(AppModule component) {
    this.component = component;
  }

  public static DeviceV2NetworkManagerFactory create(AppModule component) {
    return new DeviceV2NetworkManagerFactory(component);
  }

  public static DeviceV2NetworkManager provideDeviceV2NetworkManager(AppModule component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideDeviceNetworkManager());
  }

  @Override
  public DeviceV2NetworkManager get() {
    // Nothing is cached: every get() calls the module again, so any single shared manager has to
    // come from the module itself.
    return provideDeviceV2NetworkManager(component);
  }
}
