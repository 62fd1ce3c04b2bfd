/*
 * Dagger factory that builds a new StringResources from the Context provider on every get(), with
 * no caching here; newInstance does the same construction without a provider.
 */
package app.resources;

import android.content.Context;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class StringResourcesFactory implements Factory<StringResources> {
  private final Provider<Context> contextProvider;

  public StringResourcesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public StringResources get() {
    return newInstance(contextProvider.get());
  }

  public static StringResourcesFactory create(Provider<Context> contextProvider) {
    return new StringResourcesFactory(contextProvider);
  }

  public static StringResources newInstance(Context context) {
    return new StringResources(context);
  }
}
