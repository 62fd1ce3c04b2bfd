/*
 * Dagger factory for CameraTriggerConverter that holds five providers. get resolves each one on
 * every call and returns a new converter, while newInstance builds one from dependencies already
 * in hand.
 */
package app.automation7;

import analytics.HomeStateManager;
import analytics.RuleEditor;
import app.automation.items.AutomationCopier;
import app.devices.values.DeviceResolver;
import dagger.internal.Provider;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

import dagger.internal.Factory;

public final class CameraTriggerConverterFactory
    implements Factory<CameraTriggerConverter> {
  private final Provider<DeviceRegistry> remoteControlProvider;

  /**
   * Supplies the HomeStateManager that finds the device's action from its state text.
   */
  private final Provider<HomeStateManager> deviceCacheProvider;

  /**
   * Supplies the RuleEditor that the converter uses to get a device's state text before the action
   * lookup.
   */
  private final Provider<RuleEditor> cameraMapperProvider;

  private final Provider<DeviceResolver> stateFactoryProvider;

  /**
   * Supplies the AutomationCopier that copies the fetched device together with its room.
   */
  private final Provider<AutomationCopier> deviceResolverProvider;

  public CameraTriggerConverterFactory(Provider<DeviceRegistry> remoteControlProvider,
      Provider<HomeStateManager> deviceCacheProvider,
      Provider<RuleEditor> cameraMapperProvider,
      Provider<DeviceResolver> stateFactoryProvider,
      Provider<AutomationCopier> deviceResolverProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.deviceCacheProvider = deviceCacheProvider;
    this.cameraMapperProvider = cameraMapperProvider;
    this.stateFactoryProvider = stateFactoryProvider;
    this.deviceResolverProvider = deviceResolverProvider;
  }

  public static CameraTriggerConverterFactory create(
      Provider<DeviceRegistry> remoteControlProvider, Provider<HomeStateManager> deviceCacheProvider,
      Provider<RuleEditor> cameraMapperProvider, Provider<DeviceResolver> stateFactoryProvider,
      Provider<AutomationCopier> deviceResolverProvider) {
    return new CameraTriggerConverterFactory(remoteControlProvider, deviceCacheProvider, cameraMapperProvider, stateFactoryProvider, deviceResolverProvider);
  }

  public static CameraTriggerConverter newInstance(DeviceRegistry remoteControl,
      HomeStateManager deviceCache, RuleEditor cameraMapper, DeviceResolver stateFactory,
      AutomationCopier deviceResolver) {
    return new CameraTriggerConverter(remoteControl, deviceCache, cameraMapper, stateFactory, deviceResolver);
  }

  @Override
  public CameraTriggerConverter get() {
    // Order must match the constructor: registry, home-state manager, rule editor, resolver,
    // copier.
    return newInstance(remoteControlProvider.get(), deviceCacheProvider.get(), cameraMapperProvider.get(), stateFactoryProvider.get(), deviceResolverProvider.get());
  }
}
