package app.di2;

import dagger.internal.Provider;

import injection.BindingChecks;
import injection.BindingFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies a second OkHttpClient binding built from only the logging interceptor, with no token
 * source.
 */
public final class LoggingHttpClientFactory implements BindingFactory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<HttpLoggingInterceptor> provider;

  public LoggingHttpClientFactory(
      NetworkModule module, Provider<HttpLoggingInterceptor> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public OkHttpClient get() {
    return BindingChecks.checkProvided(module.provideLoggingHttpClient(provider.get()));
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
    return BindingChecks.checkProvided(instance.provideLoggingHttpClient(loggingInterceptor));
  }
}
