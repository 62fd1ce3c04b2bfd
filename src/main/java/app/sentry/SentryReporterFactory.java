/*
 * Dagger factory for SentryReporter. Because it sits in the same package it can call the
 * package-private constructor, and each get() builds a new reporter from the provided
 * LoggerProvider.
 */
package app.sentry;

import dagger.internal.Factory;

import app.analytics.LoggerProvider;

import dagger.internal.Provider;

public final class SentryReporterFactory implements Factory<SentryReporter> {
  private final Provider<LoggerProvider> loggerProvider;

  public SentryReporterFactory(Provider<LoggerProvider> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  public static SentryReporterFactory create(Provider<LoggerProvider> loggerProvider) {
    return new SentryReporterFactory(loggerProvider);
  }

  public static SentryReporter newInstance(LoggerProvider loggerProvider) {
    return new SentryReporter(loggerProvider);
  }

  @Override
  public SentryReporter get() {
    return newInstance(loggerProvider.get());
  }
}
