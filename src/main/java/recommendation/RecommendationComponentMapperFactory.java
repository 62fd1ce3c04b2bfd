/*
 * Builds RecommendationComponentMapper instances for Dagger from five providers of its constructor
 * arguments. get asks each provider for a value on every call and passes them, in constructor
 * order, to newInstance, which creates a new mapper each time, so any sharing of mappers depends
 * on how this factory itself is used. create only wraps the providers, and newInstance lets
 * callers build a mapper directly from ready values.
 */
package recommendation;

import app.automation2.DrawableResolver;

import app.device.DeviceCopier;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;

public final class RecommendationComponentMapperFactory implements Factory<RecommendationComponentMapper> {
  private final Provider<DrawableResolver> iconResolverProvider;

  private final Provider<DeviceCopier> roomResolverProvider;

  private final Provider<DeviceRegistry> remoteControlProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  public RecommendationComponentMapperFactory(Provider<DrawableResolver> iconResolverProvider,
      Provider<DeviceCopier> roomResolverProvider,
      Provider<DeviceRegistry> remoteControlProvider,
      Provider<PreferencesProvider> preferencesProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    this.iconResolverProvider = iconResolverProvider;
    this.roomResolverProvider = roomResolverProvider;
    this.remoteControlProvider = remoteControlProvider;
    this.preferencesProvider = preferencesProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  public static RecommendationComponentMapperFactory create(
      Provider<DrawableResolver> iconResolverProvider,
      Provider<DeviceCopier> roomResolverProvider,
      Provider<DeviceRegistry> remoteControlProvider,
      Provider<PreferencesProvider> preferencesProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    return new RecommendationComponentMapperFactory(iconResolverProvider, roomResolverProvider, remoteControlProvider, preferencesProvider, iconRepositoryProvider);
  }

  public static RecommendationComponentMapper newInstance(DrawableResolver iconResolver,
      DeviceCopier roomResolver, DeviceRegistry remoteControl, PreferencesProvider preferences,
      IconRepository iconRepository) {
    return new RecommendationComponentMapper(iconResolver, roomResolver, remoteControl, preferences, iconRepository);
  }

  @Override
  public RecommendationComponentMapper get() {
    // The returned mapper has empty icon and appliance tables until initSensorIcons and
    // initApplianceNames are called on it.
    return newInstance(iconResolverProvider.get(), roomResolverProvider.get(), remoteControlProvider.get(), preferencesProvider.get(), iconRepositoryProvider.get());
  }
}
