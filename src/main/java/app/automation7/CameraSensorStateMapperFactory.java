/*
 * Dagger factory for CameraSensorStateMapper that resolves the item resolver from its provider on
 * each get and returns a new mapper every time.
 */
package app.automation7;

import app.automation.items.ItemResolver;
import dagger.internal.Provider;

import dagger.internal.Factory;

public final class CameraSensorStateMapperFactory implements Factory<CameraSensorStateMapper> {
  private final Provider<ItemResolver> localizerProvider;

  public CameraSensorStateMapperFactory(Provider<ItemResolver> localizerProvider) {
    this.localizerProvider = localizerProvider;
  }

  public static CameraSensorStateMapperFactory create(
      Provider<ItemResolver> localizerProvider) {
    return new CameraSensorStateMapperFactory(localizerProvider);
  }

  /**
   * Builds a mapper directly when the resolver is already available, bypassing the provider.
   */
  public static CameraSensorStateMapper newInstance(ItemResolver localizer) {
    return new CameraSensorStateMapper(localizer);
  }

  @Override
  public CameraSensorStateMapper get() {
    return newInstance(localizerProvider.get());
  }
}
