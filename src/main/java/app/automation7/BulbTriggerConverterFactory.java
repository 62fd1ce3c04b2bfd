/*
 * Dagger factory for BulbTriggerConverter that holds four providers and resolves them on each get,
 * so every call returns a new converter. create wraps the providers, and newInstance skips them
 * when the dependencies are already at hand.
 */
package app.automation7;

import analytics.HomeStateManager;
import app.automation.items.AutomationCopier;
import app.devices.values.DeviceResolver;
import dagger.internal.Provider;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

import dagger.internal.Factory;

public final class BulbTriggerConverterFactory implements Factory<BulbTriggerConverter> {
  private final Provider<DeviceRegistry> remoteControlProvider;

  /**
   * Supplies the HomeStateManager, which is passed as the converter's second argument despite this
   * field's name.
   */
  private final Provider<HomeStateManager> deviceCacheProvider;

  private final Provider<DeviceResolver> stateFactoryProvider;

  /**
   * Supplies the AutomationCopier that the converter uses to copy devices; it is the fourth
   * constructor argument.
   */
  private final Provider<AutomationCopier> deviceStateProvider;

  public BulbTriggerConverterFactory(Provider<DeviceRegistry> remoteControlProvider,
                                     Provider<HomeStateManager> deviceCacheProvider,
                                     Provider<DeviceResolver> stateFactoryProvider,
                                     Provider<AutomationCopier> deviceStateProvider) {
    this.remoteControlProvider = remoteControlProvider;
    this.deviceCacheProvider = deviceCacheProvider;
    this.stateFactoryProvider = stateFactoryProvider;
    this.deviceStateProvider = deviceStateProvider;
  }

  public static BulbTriggerConverterFactory create(Provider<DeviceRegistry> remoteControlProvider,
                                                   Provider<HomeStateManager> deviceCacheProvider,
                                                   Provider<DeviceResolver> stateFactoryProvider,
                                                   Provider<AutomationCopier> deviceStateProvider) {
    return new BulbTriggerConverterFactory(remoteControlProvider, deviceCacheProvider, stateFactoryProvider, deviceStateProvider);
  }

  public static BulbTriggerConverter newInstance(DeviceRegistry remoteControl,
                                                 HomeStateManager deviceCache,
                                                 DeviceResolver stateFactory, AutomationCopier deviceResolver) {
    return new BulbTriggerConverter(remoteControl, deviceCache, stateFactory, deviceResolver);
  }

  @Override
  public BulbTriggerConverter get() {
    // Provider order must stay aligned with the constructor: registry, home-state manager,
    // resolver, copier.
    return newInstance(remoteControlProvider.get(), deviceCacheProvider.get(), stateFactoryProvider.get(), deviceStateProvider.get());
  }
}
