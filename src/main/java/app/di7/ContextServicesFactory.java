/*
 * Produces a CloudProvider by passing an Android Context to AppModule.getPrimaryStorage, with the
 * Context taken from a provider so it is resolved at request time, not at construction.
 */
package app.di7;

import android.content.Context;

import dagger.internal.Provider;

import app.config3.CloudProvider;

public final class ContextServicesFactory implements dagger.internal.Factory<CloudProvider> {
  private final AppModule component;

  private final Provider<Context> contextProvider;

  public ContextServicesFactory(AppModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  public static ContextServicesFactory create(AppModule component,
      Provider<Context> contextProvider) {
    return new ContextServicesFactory(component, contextProvider);
  }

  public static CloudProvider provideContextServices(AppModule component, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.getPrimaryStorage(context));
  }

  @Override
  public CloudProvider get() {
    // The Context provider is read on every get(), so each request calls getPrimaryStorage afresh
    // with whatever Context that binding currently yields.
    return provideContextServices(component, contextProvider.get());
  }
}
