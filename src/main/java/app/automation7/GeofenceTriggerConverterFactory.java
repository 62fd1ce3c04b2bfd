/*
 * Dagger factory for GeofenceTriggerConverter that resolves four providers on every get and
 * returns a new converter each time. newInstance builds one from dependencies already in hand.
 */
package app.automation7;

import analytics.HomeStateManager;
import app.devices.values.GeofenceStateFactory;
import dagger.internal.Provider;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import dagger.internal.Factory;

public final class GeofenceTriggerConverterFactory
    implements Factory<GeofenceTriggerConverter> {
  private final Provider<HomeStateManager> deviceCacheProvider;

  private final Provider<DeviceRegistry> remoteControlProvider;

  private final Provider<GeofenceStateFactory> geofenceStateFactoryProvider;

  /**
   * The converter takes Utils only to pull its device copier out in the constructor.
   */
  private final Provider<Utils> utilsProvider;

  public GeofenceTriggerConverterFactory(Provider<HomeStateManager> deviceCacheProvider,
      Provider<DeviceRegistry> remoteControlProvider,
      Provider<GeofenceStateFactory> geofenceStateFactoryProvider,
      Provider<Utils> utilsProvider) {
    this.deviceCacheProvider = deviceCacheProvider;
    this.remoteControlProvider = remoteControlProvider;
    this.geofenceStateFactoryProvider = geofenceStateFactoryProvider;
    this.utilsProvider = utilsProvider;
  }

  public static GeofenceTriggerConverterFactory create(
      Provider<HomeStateManager> deviceCacheProvider, Provider<DeviceRegistry> remoteControlProvider,
      Provider<GeofenceStateFactory> geofenceStateFactoryProvider, Provider<Utils> utilsProvider) {
    return new GeofenceTriggerConverterFactory(deviceCacheProvider, remoteControlProvider, geofenceStateFactoryProvider, utilsProvider);
  }

  public static GeofenceTriggerConverter newInstance(HomeStateManager deviceCache,
      DeviceRegistry remoteControl, GeofenceStateFactory geofenceStateFactory, Utils utils) {
    return new GeofenceTriggerConverter(deviceCache, remoteControl, geofenceStateFactory, utils);
  }

  @Override
  public GeofenceTriggerConverter get() {
    // Provider order must match the constructor: home-state manager, registry, geofence state
    // factory, utils.
    return newInstance(deviceCacheProvider.get(), remoteControlProvider.get(), geofenceStateFactoryProvider.get(), utilsProvider.get());
  }
}
