package de.meldalio.smarthomeb2c.commons.util;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

/**
 * Despite its name, this factory builds BraderoProperties, not FeatureFlags. Each get() creates a
 * new instance from whatever the two providers return at that moment.
 */
public final class FeatureFlagsFactory implements Factory<BraderoProperties> {
  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  public FeatureFlagsFactory(Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    this.contextProvider = contextProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  public static FeatureFlagsFactory create(Provider<Context> contextProvider,
      Provider<FeatureFlags> featureFlagsProvider) {
    return new FeatureFlagsFactory(contextProvider, featureFlagsProvider);
  }

  /**
   * Static entry point so callers can build the object without a factory instance.
   */
  public static BraderoProperties newInstance(Context context, FeatureFlags featureFlags) {
    return new BraderoProperties(context, featureFlags);
  }

  @Override
  public BraderoProperties get() {
    return newInstance(contextProvider.get(), featureFlagsProvider.get());
  }
}
