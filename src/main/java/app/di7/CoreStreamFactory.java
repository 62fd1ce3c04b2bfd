/*
 * Provides a LogConfigurator by asking the held module for it on every get call, with no caching
 * here.
 */
package app.di7;

import app.logging2.LogConfigurator;

/**
 * Exposes the LogConfigurator returned by AppModule.getSettingsProvider.
 */
public final class CoreStreamFactory implements dagger.internal.Factory<LogConfigurator> {
  private final AppModule component;

  public CoreStreamFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public LogConfigurator get() {
    return proxyLogConfigurator(component);
  }

  public static CoreStreamFactory create(AppModule component) {
    return new CoreStreamFactory(component);
  }

  public static LogConfigurator proxyLogConfigurator(AppModule instance) {
    // A null from getSettingsProvider fails here with a NullPointerException instead of being
    // injected.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getSettingsProvider());
  }
}
