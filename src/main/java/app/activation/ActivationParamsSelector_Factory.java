/*
 * Builds ActivationParamsSelector objects for a Dagger graph. create wraps one provider for the
 * bradero paths and one for the telekom paths. Each get call reads both providers and passes the
 * values to newInstance, which calls the selector's constructor, so every call yields a new
 * selector.
 */
package app.activation;

import dagger.internal.Factory;

import dagger.internal.Provider;

public final class ActivationParamsSelector_Factory implements Factory<ActivationParamsSelector> {
  private final Provider<ActivationPaths> braderoParamsProvider;

  private final Provider<ActivationPaths> telekomParamsProvider;

  public ActivationParamsSelector_Factory(Provider<ActivationPaths> braderoParamsProvider,
      Provider<ActivationPaths> telekomParamsProvider) {
    this.braderoParamsProvider = braderoParamsProvider;
    this.telekomParamsProvider = telekomParamsProvider;
  }

  @Override
  public ActivationParamsSelector get() {
    // The bradero provider is read first and the telekom one second, matching the constructor's
    // parameter order.
    return newInstance(braderoParamsProvider.get(), telekomParamsProvider.get());
  }

  /**
   * This does the same as the public constructor but gives callers a static entry point, and it
   * does not check either provider for null.
   */
  public static ActivationParamsSelector_Factory create(
      Provider<ActivationPaths> braderoParamsProvider,
      Provider<ActivationPaths> telekomParamsProvider) {
    return new ActivationParamsSelector_Factory(braderoParamsProvider, telekomParamsProvider);
  }

  /**
   * Lets a caller that already holds both path objects build a selector without providers.
   */
  public static ActivationParamsSelector newInstance(ActivationPaths braderoParams,
      ActivationPaths telekomParams) {
    return new ActivationParamsSelector(braderoParams, telekomParams);
  }
}
