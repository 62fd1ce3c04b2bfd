/*
 * Wraps an OkHttpClient from its provider in a Retrofit.Builder through
 * NetworkModule.provideLoggingRetrofitBuilder. A null builder is rejected.
 */
package app.di2;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class LoggingRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  /**
   * Which OkHttpClient arrives here is set by the binding, not by this class; the proxy's
   * parameter is named loggingHttpClient.
   */
  private final Provider<OkHttpClient> provider;

  public LoggingRetrofitBuilderFactory(
      NetworkModule module, Provider<OkHttpClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Retrofit.Builder get() {
    // Retrofit.Builder is mutable, so if the module hands out one shared builder, configuring it
    // in one place affects every holder.
    return Preconditions.checkNotNullFromProvides(module.provideLoggingRetrofitBuilder(provider.get()));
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
    return Preconditions.checkNotNullFromProvides(instance.provideLoggingRetrofitBuilder(loggingHttpClient));
  }
}
