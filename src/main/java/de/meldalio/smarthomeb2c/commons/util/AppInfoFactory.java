/*
 * Dagger factory for AppInfo: get() takes FeatureFlags from the stored provider and hands it to
 * newInstance, which calls the package-visible constructor, so each get() call builds a new
 * AppInfo.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

public final class AppInfoFactory implements Factory<AppInfo> {
  private final Provider<FeatureFlags> featureFlagsProvider;

  public AppInfoFactory(Provider<FeatureFlags> featureFlagsProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public AppInfo get() {
    return newInstance(featureFlagsProvider.get());
  }

  public static AppInfoFactory create(Provider<FeatureFlags> featureFlagsProvider) {
    return new AppInfoFactory(featureFlagsProvider);
  }

  public static AppInfo newInstance(FeatureFlags featureFlags) {
    return new AppInfo(featureFlags);
  }
}
