/*
 * Dagger factory for DarkModeUseCase. It holds providers for preferences, a Context and feature
 * flags, and resolves all three again on every get call to build a fresh instance.
 */
package app.core;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.DarkModeUseCase;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

@SuppressWarnings({
    "rawtypes",
    "unchecked"
})
public final class DarkModeUseCaseFactory implements Factory<DarkModeUseCase> {
  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<Context> context;

  private final Provider<FeatureFlags> featureFlags;

  public DarkModeUseCaseFactory(Provider<PreferencesProvider> preferencesProvider,
                                Provider<Context> context, Provider<FeatureFlags> featureFlags) {
    this.preferencesProvider = preferencesProvider;
    this.context = context;
    this.featureFlags = featureFlags;
  }

  // No instance is cached; two get calls return two separate objects built from whatever the
  // providers return at that moment.
  @Override
  public DarkModeUseCase get() {
    return provideDarkModeUseCase(preferencesProvider.get(), context.get(), featureFlags.get());
  }

  // Lets generated wiring build the factory without calling its constructor directly.
  public static DarkModeUseCaseFactory create(Provider<PreferencesProvider> preferencesProvider,
                                              Provider<Context> context,
                                              Provider<FeatureFlags> featureFlags) {
    return new DarkModeUseCaseFactory(preferencesProvider, context, featureFlags);
  }

  // Static, so an instance can be built from already-resolved dependencies without any factory.
  public static DarkModeUseCase provideDarkModeUseCase(PreferencesProvider preferencesProvider,
                                                       Context context, FeatureFlags featureFlags) {
    return new DarkModeUseCase(preferencesProvider, context, featureFlags);
  }
}
