/*
 * Dagger factory for TypefaceProvider. get resolves a Context and a SentryHelper from their
 * providers and passes them to provideInstance, which builds a new TypefaceProvider on every call.
 * These instances are separate objects but share TypefaceProvider's static font cache.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.content.Context;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

import dagger.internal.Factory;

public final class TypefaceProviderFactory implements Factory<TypefaceProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  public TypefaceProviderFactory(Provider<Context> contextProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    this.contextProvider = contextProvider;
    this.sentryHelperProvider = sentryHelperProvider;
  }

  @Override
  public TypefaceProvider get() {
    // The Context is resolved per call, but because the cache is static, a font loaded through one
    // instance is returned by every other instance.
    return provideInstance(contextProvider.get(), sentryHelperProvider.get());
  }

  public static TypefaceProvider provideInstance(Context context,
      SentryHelper sentryHelper) {
    return new TypefaceProvider(context, sentryHelper);
  }

  public static TypefaceProviderFactory create(Provider<Context> contextProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    return new TypefaceProviderFactory(contextProvider, sentryHelperProvider);
  }
}
