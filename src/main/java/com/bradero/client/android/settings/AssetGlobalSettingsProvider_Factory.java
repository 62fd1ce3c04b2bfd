/*
 * Builds AssetGlobalSettingsProvider instances for Dagger from a FeatureFlags provider; get() asks
 * the provider for flags on every call and passes them to newInstance, so each call yields a new
 * settings object.
 */
package com.bradero.client.android.settings;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

public final class AssetGlobalSettingsProvider_Factory implements Factory<AssetGlobalSettingsProvider> {
  private final Provider<FeatureFlags> ffProvider;

  public AssetGlobalSettingsProvider_Factory(Provider<FeatureFlags> ffProvider) {
    this.ffProvider = ffProvider;
  }

  @Override
  public AssetGlobalSettingsProvider get() {
    return newInstance(ffProvider.get());
  }

  public static AssetGlobalSettingsProvider_Factory create(
      javax.inject.Provider<FeatureFlags> ffProvider) {
    // Wraps the javax.inject.Provider as Dagger's own Provider type, so both create overloads
    // reach the same constructor.
    return new AssetGlobalSettingsProvider_Factory(Providers.asDaggerProvider(ffProvider));
  }

  public static AssetGlobalSettingsProvider newInstance(FeatureFlags ff) {
    return new AssetGlobalSettingsProvider(ff);
  }

  public static AssetGlobalSettingsProvider_Factory create(Provider<FeatureFlags> ffProvider) {
    return new AssetGlobalSettingsProvider_Factory(ffProvider);
  }
}
