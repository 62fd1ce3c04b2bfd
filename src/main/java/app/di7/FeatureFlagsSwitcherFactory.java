package app.di7;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher;

/**
 * Supplies the FeatureFlagsSwitcher held by AppModule.
 */
public final class FeatureFlagsSwitcherFactory implements dagger.internal.Factory<FeatureFlagsSwitcher> {
  public static FeatureFlagsSwitcher provideFeatureFlagsSwitcher(AppModule instance) {
    // A null switcher from the module fails here.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getFeatureFlagsSwitcher());
  }
}
