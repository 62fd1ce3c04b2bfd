/*
 * Supplies BaseCloudConfig by calling AppModule.getSecondaryStorage with a Context taken from the
 * injected provider. get() reads the provider again on each call and forwards to the static
 * provideNavigator. Its null check turns a null module result into a NullPointerException.
 */
package app.di7;

import android.content.Context;

import dagger.internal.Provider;

import app.config3.BaseCloudConfig;

public final class NavigatorFactory implements dagger.internal.Factory<BaseCloudConfig> {
  private final AppModule component;

  private final Provider<Context> contextProvider;

  public NavigatorFactory(AppModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public BaseCloudConfig get() {
    return provideNavigator(component, contextProvider.get());
  }

  public static NavigatorFactory create(AppModule component, Provider<Context> contextProvider) {
    return new NavigatorFactory(component, contextProvider);
  }

  public static BaseCloudConfig provideNavigator(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getSecondaryStorage(context));
  }
}
