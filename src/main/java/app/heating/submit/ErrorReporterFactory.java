/*
 * Provides HeatingTemperatureDefaults instances to Dagger, each built from a HeatingRepository and
 * a SentryHelper drawn from their providers at call time. get() delegates to newInstance, so
 * construction stays in one place. create() wraps the providers without resolving them, so nothing
 * is fetched until get() runs.
 */
package app.heating.submit;

import dagger.internal.Factory;

import app.heating.data.HeatingRepository;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class ErrorReporterFactory implements Factory<HeatingTemperatureDefaults> {
  private final Provider<HeatingRepository> dataProvider;

  private final Provider<SentryHelper> sentryProvider;

  public ErrorReporterFactory(Provider<HeatingRepository> dataProvider,
      Provider<SentryHelper> sentryProvider) {
    this.dataProvider = dataProvider;
    this.sentryProvider = sentryProvider;
  }

  @Override
  public HeatingTemperatureDefaults get() {
    return newInstance(dataProvider.get(), sentryProvider.get());
  }

  public static ErrorReporterFactory create(Provider<HeatingRepository> dataProvider,
      Provider<SentryHelper> sentryProvider) {
    return new ErrorReporterFactory(dataProvider, sentryProvider);
  }

  public static HeatingTemperatureDefaults newInstance(HeatingRepository data,
      SentryHelper sentry) {
    return new HeatingTemperatureDefaults(data, sentry);
  }
}
