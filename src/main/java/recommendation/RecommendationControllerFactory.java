/*
 * Supplies RecommendationController instances for Dagger from four providers. get pulls the
 * automation registry, device registry, mapper and preferences from their providers on each call
 * and builds a new controller through newInstance, while create only stores the providers. A
 * controller built here still needs load before its queries return data.
 */
package recommendation;

import app.automations.AutomationRegistry;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class RecommendationControllerFactory implements Factory<RecommendationController> {
  private final Provider<AutomationRegistry> deviceRepositoryProvider;

  private final Provider<DeviceRegistry> remoteControlProvider;

  private final Provider<RecommendationComponentMapper> componentMapperProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  public RecommendationControllerFactory(Provider<AutomationRegistry> deviceRepositoryProvider,
      Provider<DeviceRegistry> remoteControlProvider,
      Provider<RecommendationComponentMapper> componentMapperProvider,
      Provider<PreferencesProvider> preferencesProvider) {
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.remoteControlProvider = remoteControlProvider;
    this.componentMapperProvider = componentMapperProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static RecommendationControllerFactory create(
      Provider<AutomationRegistry> deviceRepositoryProvider,
      Provider<DeviceRegistry> remoteControlProvider,
      Provider<RecommendationComponentMapper> componentMapperProvider,
      Provider<PreferencesProvider> preferencesProvider) {
    return new RecommendationControllerFactory(deviceRepositoryProvider, remoteControlProvider, componentMapperProvider, preferencesProvider);
  }

  public static RecommendationController newInstance(AutomationRegistry deviceRepository,
      DeviceRegistry remoteControl, RecommendationComponentMapper componentMapper,
      PreferencesProvider preferences) {
    return new RecommendationController(deviceRepository, remoteControl, componentMapper, preferences);
  }

  @Override
  public RecommendationController get() {
    // Each call obtains a mapper from componentMapperProvider, so whether controllers share one
    // mapper, and its initialized tables, depends on that provider.
    return newInstance(deviceRepositoryProvider.get(), remoteControlProvider.get(), componentMapperProvider.get(), preferencesProvider.get());
  }
}
