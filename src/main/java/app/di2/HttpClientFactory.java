/*
 * Builds an OkHttpClient from an OAuth2 token source and an HTTP logging interceptor through
 * NetworkModule.provideHttpClient; the module decides how the two are attached. On each get the
 * token source is requested before the interceptor, and a null client is rejected.
 */
package app.di2;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.networking.CompositeOAuth2TokenSource;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * Token source given as the module's first argument and requested anew per get.
   */
  private final Provider<CompositeOAuth2TokenSource> provider;

  /**
   * The same interceptor type that LoggingHttpClientFactory consumes; whether both receive one
   * instance depends on the provider.
   */
  private final Provider<HttpLoggingInterceptor> interceptorProvider;

  public HttpClientFactory(
      NetworkModule module,
      Provider<CompositeOAuth2TokenSource> provider,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    this.module = module;
    this.provider = provider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNullFromProvides(
        module.provideHttpClient(provider.get(), interceptorProvider.get()));
  }

  public static HttpClientFactory create(
      NetworkModule module,
      Provider<CompositeOAuth2TokenSource> provider,
      Provider<HttpLoggingInterceptor> interceptorProvider) {
    return new HttpClientFactory(module, provider, interceptorProvider);
  }

  /**
   * Proxies {@link NetworkModule#provideHttpClient(CompositeOAuth2TokenSource,
   * HttpLoggingInterceptor)}.
   */
  public static OkHttpClient provideHttpClient(
      NetworkModule instance, CompositeOAuth2TokenSource tokenSource,
      HttpLoggingInterceptor interceptor) {
    // Direct route with caller-supplied parts, checked for null like get.
    return Preconditions.checkNotNullFromProvides(instance.provideHttpClient(tokenSource, interceptor));
  }
}
