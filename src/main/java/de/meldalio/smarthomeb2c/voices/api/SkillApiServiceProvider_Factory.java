/*
 * Supplies SkillApiServiceProvider instances to Dagger, each built around the OkHttpClient read
 * from one stored provider on every get() call. The two create overloads differ only in whether a
 * javax.inject provider must be wrapped first.
 */
package de.meldalio.smarthomeb2c.voices.api;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class SkillApiServiceProvider_Factory implements Factory<SkillApiServiceProvider> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public SkillApiServiceProvider_Factory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public SkillApiServiceProvider get() {
    return newInstance(okHttpClientProvider.get());
  }

  public static SkillApiServiceProvider_Factory create(
      javax.inject.Provider<OkHttpClient> okHttpClientProvider) {
    return new SkillApiServiceProvider_Factory(Providers.asDaggerProvider(okHttpClientProvider));
  }

  public static SkillApiServiceProvider_Factory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new SkillApiServiceProvider_Factory(okHttpClientProvider);
  }

  public static SkillApiServiceProvider newInstance(OkHttpClient okHttpClient) {
    return new SkillApiServiceProvider(okHttpClient);
  }
}
