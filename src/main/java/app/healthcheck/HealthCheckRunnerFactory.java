/*
 * Dagger-style factory for HealthCheckRunner that resolves the tracker and checker providers on
 * each get, so every call constructs a new runner. The static create wraps a provider pair, while
 * newInstance builds directly from resolved objects.
 */
package app.healthcheck;

import app.analytics.EventTracker;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class HealthCheckRunnerFactory implements Factory<HealthCheckRunner> {
  private final Provider<EventTracker> reporterProvider;

  private final Provider<KeyStoreChecker> checkerProvider;

  public HealthCheckRunnerFactory(Provider<EventTracker> reporterProvider, Provider<KeyStoreChecker> checkerProvider) {
    this.reporterProvider = reporterProvider;
    this.checkerProvider = checkerProvider;
  }

  @Override
  public HealthCheckRunner get() {
    // The reporter is resolved before the checker; the checker itself may come from
    // KeyStoreCheckerFactory.
    return newInstance(reporterProvider.get(), checkerProvider.get());
  }

  public static HealthCheckRunnerFactory create(Provider<EventTracker> reporterProvider, Provider<KeyStoreChecker> checkerProvider) {
    return new HealthCheckRunnerFactory(reporterProvider, checkerProvider);
  }

  public static HealthCheckRunner newInstance(EventTracker reporter, KeyStoreChecker checker) {
    return new HealthCheckRunner(reporter, checker);
  }
}
