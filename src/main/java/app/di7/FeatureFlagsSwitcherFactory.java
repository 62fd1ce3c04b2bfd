/*
 * Returns AppModule's FeatureFlagsSwitcher only through the static provideFeatureFlagsSwitcher;
 * this class keeps no module field, so get() has nothing to call and always throws
 * IllegalStateException.
 */
package app.di7;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher;

public final class FeatureFlagsSwitcherFactory implements dagger.internal.Factory<FeatureFlagsSwitcher> {
  @Override
  public FeatureFlagsSwitcher get() {
    throw new IllegalStateException("de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher cannot be provided without an @Provides-annotated method.");
  }

  public static FeatureFlagsSwitcher provideFeatureFlagsSwitcher(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getFeatureFlagsSwitcher());
  }
}
