package app.di7;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher;

/**
 * Supplies the FeatureFlagsSwitcher held by AppModule.
 */
public final class FeatureFlagsSwitcherFactory implements inject.Factory<FeatureFlagsSwitcher> {
  public static FeatureFlagsSwitcher provideFeatureFlagsSwitcher(AppModule instance) {
    // A null switcher from the module fails here.
    return inject.Preconditions.checkNotNullFromProvides(instance.getFeatureFlagsSwitcher());
  }
}
