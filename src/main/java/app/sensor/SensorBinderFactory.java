/*
 * Supplies SensorBinder instances for dependency injection from a SentryHelper provider and a
 * Utils provider.
 */
package app.sensor;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class SensorBinderFactory implements Factory<SensorBinder> {
  private final Provider<SentryHelper> sentryHelperProvider;

  private final Provider<Utils> utilsProvider;

  public SensorBinderFactory(Provider<SentryHelper> sentryHelperProvider,
      Provider<Utils> utilsProvider) {
    this.sentryHelperProvider = sentryHelperProvider;
    this.utilsProvider = utilsProvider;
  }

  public static SensorBinderFactory create(Provider<SentryHelper> sentryHelperProvider,
      Provider<Utils> utilsProvider) {
    return new SensorBinderFactory(sentryHelperProvider, utilsProvider);
  }

  public static SensorBinder newInstance(SentryHelper sentryHelper, Utils utils) {
    return new SensorBinder(sentryHelper, utils);
  }

  /**
   * Resolves both providers on every call and builds a new SensorBinder from them.
   */
  @Override
  public SensorBinder get() {
    return newInstance(sentryHelperProvider.get(), utilsProvider.get());
  }
}
