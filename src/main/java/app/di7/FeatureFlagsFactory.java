/*
 * Provider for FeatureFlags that asks the held AppModule's getFeatureFlags on each get() and
 * throws NullPointerException if that returns null. The constructor and create() only store the
 * module and resolve nothing.
 */
package app.di7;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

public final class FeatureFlagsFactory implements dagger.internal.Factory<FeatureFlags> {
  private final AppModule component;

  public FeatureFlagsFactory(AppModule component) {
    this.component = component;
  }

  public static FeatureFlagsFactory create(AppModule component) {
    return new FeatureFlagsFactory(component);
  }

  public static FeatureFlags provideFeatureFlags(AppModule component) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getFeatureFlags());
  }

  @Override
  public FeatureFlags get() {
    return provideFeatureFlags(component);
  }
}
