package app.di2;

import dagger.internal.Provider;

import injection.BindingChecks;
import injection.BindingFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Supplies a Retrofit.Builder for the logging-only OkHttpClient, which is separate from
 * RetrofitBuilderFactory.
 */
public final class LoggingRetrofitBuilderFactory implements BindingFactory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> provider;

  public LoggingRetrofitBuilderFactory(
      NetworkModule module, Provider<OkHttpClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Retrofit.Builder get() {
    return BindingChecks.checkProvided(module.provideLoggingRetrofitBuilder(provider.get()));
  }

  public static LoggingRetrofitBuilderFactory create(
      NetworkModule module, Provider<OkHttpClient> provider) {
    return new LoggingRetrofitBuilderFactory(module, provider);
  }

  /**
   * Proxies {@link NetworkModule#provideLoggingRetrofitBuilder(OkHttpClient)}.
   */
  public static Retrofit.Builder provideLoggingRetrofitBuilder(
      NetworkModule instance, OkHttpClient loggingHttpClient) {
    return BindingChecks.checkProvided(instance.provideLoggingRetrofitBuilder(loggingHttpClient));
  }
}
