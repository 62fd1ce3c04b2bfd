/*
 * Dagger Factory for ItemResolver. get takes a HomeStateManager from the provider and builds a new
 * resolver on every call. The static methods create the factory or a resolver directly.
 */
package app.automation.items;

import dagger.internal.Factory;

import analytics.HomeStateManager;

import dagger.internal.Provider;

public final class ItemResolverFactory implements Factory<ItemResolver> {
  private final Provider<HomeStateManager> cacheProvider;

  public ItemResolverFactory(Provider<HomeStateManager> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public ItemResolver get() {
    return newInstance(cacheProvider.get());
  }

  public static ItemResolverFactory create(Provider<HomeStateManager> cacheProvider) {
    return new ItemResolverFactory(cacheProvider);
  }

  public static ItemResolver newInstance(HomeStateManager dataCache) {
    return new ItemResolver(dataCache);
  }
}
