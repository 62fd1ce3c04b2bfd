/*
 * A Dagger factory for JsonFileFeatureFlagRepository. Every call to get asks the provider for a
 * Context and constructs a new repository, which reads the bundled and external profiles again.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import dagger.internal.Factory;
import dagger.internal.Providers;

import android.content.Context;

import dagger.internal.Provider;

public final class JsonFileFeatureFlagRepository_Factory implements Factory<JsonFileFeatureFlagRepository> {
  private final Provider<Context> contextProvider;

  public JsonFileFeatureFlagRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public JsonFileFeatureFlagRepository get() {
    return newInstance(contextProvider.get());
  }

  public static JsonFileFeatureFlagRepository_Factory create(
      javax.inject.Provider<Context> contextProvider) {
    // Adapts a javax.inject.Provider to Dagger's Provider type before storing it.
    return new JsonFileFeatureFlagRepository_Factory(Providers.asDaggerProvider(contextProvider));
  }

  public static JsonFileFeatureFlagRepository_Factory create(Provider<Context> contextProvider) {
    return new JsonFileFeatureFlagRepository_Factory(contextProvider);
  }

  /**
   * Builds the repository directly from a given Context, without going through a provider.
   */
  public static JsonFileFeatureFlagRepository newInstance(Context context) {
    return new JsonFileFeatureFlagRepository(context);
  }
}
