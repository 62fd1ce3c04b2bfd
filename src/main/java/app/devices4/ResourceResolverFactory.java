/*
 * Dagger factory that builds a new ResourceResolver from a Context provider each time get() runs;
 * newInstance() does the same when a Context is already at hand. The resolver still takes its
 * package name from the application singleton, not from this context.
 */
package app.devices4;

import android.content.Context;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class ResourceResolverFactory implements Factory<ResourceResolver> {
  private final Provider<Context> contextProvider;

  public ResourceResolverFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ResourceResolverFactory create(Provider<Context> contextProvider) {
    return new ResourceResolverFactory(contextProvider);
  }

  public static ResourceResolver newInstance(Context context) {
    return new ResourceResolver(context);
  }

  @Override
  public ResourceResolver get() {
    return newInstance(contextProvider.get());
  }
}
