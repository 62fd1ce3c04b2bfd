/*
 * Builds the AppSession by passing a Context from the injected provider into
 * AppModule.provideStore. get() fetches a Context from the provider on every call and hands it,
 * with the module, to the static provideConfig. create is a static shortcut to the constructor.
 */
package app.di7;

import android.content.Context;

import dagger.internal.Provider;

import session.AppSession;

public final class ConfigFactory implements dagger.internal.Factory<AppSession> {
  private final AppModule component;

  private final Provider<Context> contextProvider;

  public ConfigFactory(AppModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppSession get() {
    return provideConfig(component, contextProvider.get());
  }

  public static ConfigFactory create(AppModule component, Provider<Context> contextProvider) {
    return new ConfigFactory(component, contextProvider);
  }

  /**
   * Returns an AppSession built from the module's provideStore, after Preconditions.checkNotNullFromProvides.
   */
  public static AppSession provideConfig(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideStore(context));
  }
}
