/*
 * Builds an OkHttpClient from the logging interceptor alone, with no token source, through
 * NetworkModule.provideLoggingHttpClient. The interceptor is pulled on each get, and a null client
 * throws.
 */
package app.di2;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  /**
   * The only input to this client, so anything it needs beyond logging has to come from the module
   * method.
   */
  private final Provider<HttpLoggingInterceptor> provider;

  public LoggingHttpClientFactory(
      NetworkModule module, Provider<HttpLoggingInterceptor> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNullFromProvides(module.provideLoggingHttpClient(provider.get()));
  }

  public static LoggingHttpClientFactory create(
      NetworkModule module, Provider<HttpLoggingInterceptor> provider) {
    return new LoggingHttpClientFactory(module, provider);
  }

  /**
   * Proxies {@link NetworkModule#provideLoggingHttpClient(HttpLoggingInterceptor)}.
   */
  public static OkHttpClient provideLoggingHttpClient(
      NetworkModule instance, HttpLoggingInterceptor loggingInterceptor) {
    // Static path for a caller that holds the interceptor; the same null check as get applies.
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingHttpClient(loggingInterceptor));
  }
}
