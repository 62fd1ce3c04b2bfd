/*
 * Dagger factory that builds a new BlurBuilder on every get call, taking ViewUtils from the
 * supplied provider at that moment rather than when the factory is created.
 */
package de.meldalio.uikit.blur;

import dagger.internal.Factory;
import dagger.internal.Providers;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.ViewUtils;

public final class BlurBuilder_Factory implements Factory<BlurBuilder> {
  private final Provider<ViewUtils> viewUtilsProvider;

  public BlurBuilder_Factory(Provider<ViewUtils> viewUtilsProvider) {
    this.viewUtilsProvider = viewUtilsProvider;
  }

  public static BlurBuilder_Factory create(Provider<ViewUtils> viewUtilsProvider) {
    return new BlurBuilder_Factory(viewUtilsProvider);
  }

  public static BlurBuilder newInstance(ViewUtils viewUtils) {
    return new BlurBuilder(viewUtils);
  }

  @Override
  public BlurBuilder get() {
    return newInstance(viewUtilsProvider.get());
  }

  /**
   * Overload for javax.inject providers, adapted to Dagger's Provider type so both kinds of
   * provider build the same factory.
   */
  public static BlurBuilder_Factory create(javax.inject.Provider<ViewUtils> viewUtilsProvider) {
    return new BlurBuilder_Factory(Providers.asDaggerProvider(viewUtilsProvider));
  }
}
