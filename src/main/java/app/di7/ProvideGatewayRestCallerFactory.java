/*
 * Builds the GatewayRESTCaller from a BundleCaller through
 * NetworkingModule.provideGatewayRESTCaller. The factory keeps the module and a BundleCaller
 * provider; get() resolves the bundle caller and delegates to the static provideInstance.
 */
package app.di7;

import dagger.internal.Provider;

import de.meldalio.smarthome.gwcomm.bundle.BundleCaller;
import de.meldalio.smarthome.gwcomm.rest.GatewayRESTCaller;

public final class ProvideGatewayRestCallerFactory implements dagger.internal.Factory<GatewayRESTCaller> {
  private final NetworkingModule module;

  /**
   * The only input to the caller; ProvideItemRetrieverFactory in turn takes the caller built here
   * as its input.
   */
  private final Provider<BundleCaller> bundleCallerProvider;

  public ProvideGatewayRestCallerFactory(
      final NetworkingModule module, final Provider<BundleCaller> bundleCallerProvider) {

    this.module = module;
    this.bundleCallerProvider = bundleCallerProvider;
  }

  public static ProvideGatewayRestCallerFactory create(
      final NetworkingModule module, final Provider<BundleCaller> bundleCallerProvider) {

    return new ProvideGatewayRestCallerFactory(module, bundleCallerProvider);
  }

  /**
   * Static entry point so generated code can build the caller without a factory instance; the
   * result passes through Preconditions.checkNotNullFromProvides before being returned.
   */
  public static GatewayRESTCaller provideInstance(
      final NetworkingModule module, final BundleCaller bundleCaller) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideGatewayRESTCaller(bundleCaller));
  }

  @Override
  public GatewayRESTCaller get() {
    // A BundleCaller is requested on every get(); whether it is shared depends on the provider
    // passed to create.
    return provideInstance(module, bundleCallerProvider.get());
  }
}
