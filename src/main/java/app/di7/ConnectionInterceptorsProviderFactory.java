/*
 * Wraps one AppModule so Dagger can ask it for the ConnectionInterceptorsProvider on demand, and
 * get() and the static method share one code path.
 */
package app.di7;

import com.bradero.client.ConnectionInterceptorsProvider;

/**
 * Supplies the ConnectionInterceptorsProvider held by AppModule for the bradero client.
 */
public final class ConnectionInterceptorsProviderFactory implements dagger.internal.Factory<ConnectionInterceptorsProvider> {
  private final AppModule component;

  public ConnectionInterceptorsProviderFactory(AppModule component) {
    this.component = component;
  }

  public static ConnectionInterceptorsProviderFactory create(AppModule component) {
    return new ConnectionInterceptorsProviderFactory(component);
  }

  public static ConnectionInterceptorsProvider provideConnectionInterceptors(AppModule component) {
    // Each call asks the module again, and a null from provideInterceptorsProvider becomes a
    // NullPointerException here rather than later inside a consumer.
    return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideInterceptorsProvider());
  }

  @Override
  public ConnectionInterceptorsProvider get() {
    return provideConnectionInterceptors(component);
  }
}
