/*
 * Wraps an OkHttpClient from its provider in a Retrofit.Builder via
 * NetworkModule.provideRetrofitBuilder. A null builder is rejected.
 */
package app.di2;

import dagger.internal.Provider;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  /**
   * Which client is injected depends on the binding; LoggingRetrofitBuilderFactory takes the same
   * OkHttpClient type.
   */
  private final Provider<OkHttpClient> provider;

  public RetrofitBuilderFactory(NetworkModule module, Provider<OkHttpClient> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Retrofit.Builder get() {
    return Preconditions.checkNotNullFromProvides(module.provideRetrofitBuilder(provider.get()));
  }

  public static RetrofitBuilderFactory create(NetworkModule module, Provider<OkHttpClient> provider) {
    return new RetrofitBuilderFactory(module, provider);
  }

  /** Proxies {@link NetworkModule#provideRetrofitBuilder(OkHttpClient)}. */
  public static Retrofit.Builder provideRetrofitBuilder(NetworkModule instance, OkHttpClient okHttpClient) {
    // Direct route for a caller that already has a client, with the same null check.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder(okHttpClient));
  }
}
