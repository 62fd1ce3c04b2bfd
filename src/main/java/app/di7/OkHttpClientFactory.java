/*
 * Builds the OkHttpClient by passing a ConnectionInterceptorsProvider into
 * AppModule.createHttpClient. The factory instance stores the module and a provider. Each get()
 * pulls the interceptors provider anew and calls the static provideOkHttpClient, so the module
 * method runs once per get() and no client is reused here. create is a static shortcut to the
 * constructor.
 */
package app.di7;

import com.bradero.client.ConnectionInterceptorsProvider;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements dagger.internal.Factory<OkHttpClient> {
  private final AppModule component;

  private final Provider<ConnectionInterceptorsProvider> interceptorsProvider;

  public OkHttpClientFactory(AppModule component,
      Provider<ConnectionInterceptorsProvider> interceptorsProvider) {
    this.component = component;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(component, interceptorsProvider.get());
  }

  public static OkHttpClientFactory create(AppModule component,
      Provider<ConnectionInterceptorsProvider> interceptorsProvider) {
    return new OkHttpClientFactory(component, interceptorsProvider);
  }

  /**
   * Static so generated components can call it directly. The result is passed through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static OkHttpClient provideOkHttpClient(AppModule instance,
      ConnectionInterceptorsProvider interceptorsProvider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createHttpClient(interceptorsProvider));
  }
}
