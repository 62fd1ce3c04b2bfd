/*
 * Produces a CountlyFactory by passing the application Context and FeatureFlags to
 * AppModule.provideCountlyApp. The instance form stores the module and two providers. Each get()
 * pulls fresh values from both providers and routes them through the static provide, so the module
 * method runs again on every call.
 */
package app.di7;

import android.content.Context;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import app.analytics2.CountlyFactory;

public final class ProvideBackendFactory implements dagger.internal.Factory<CountlyFactory> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public ProvideBackendFactory(
      final AppModule module,
      final Provider<Context> contextProvider,
      final Provider<FeatureFlags> flagsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.flagsProvider = flagsProvider;
  }

  /**
   * Static form used when the context and flags are already at hand; the result passes through
   * Preconditions.checkNotNullFromProvides.
   */
  public static CountlyFactory provide(
      final AppModule module, final Context context, final FeatureFlags featureFlags) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideCountlyApp(context, featureFlags));
  }

  public static ProvideBackendFactory create(
      final AppModule module,
      final Provider<Context> contextProvider,
      final Provider<FeatureFlags> flagsProvider) {

    return new ProvideBackendFactory(module, contextProvider, flagsProvider);
  }

  @Override
  public CountlyFactory get() {
    // Context is fetched before FeatureFlags, matching the argument order of provideCountlyApp; no
    // result is cached here.
    return provide(module, contextProvider.get(), flagsProvider.get());
  }
}
