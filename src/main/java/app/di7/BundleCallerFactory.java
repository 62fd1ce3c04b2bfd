/*
 * Builds a BundleCaller on top of a BraderoJsonRpcCaller: get takes the caller from its provider
 * and hands it to NetworkingModule.provideBundleCaller, which throws if the module returns null.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

import de.meldalio.smarthome.gwcomm.bundle.BundleCaller;
import de.meldalio.smarthome.gwcomm.rpc.BraderoJsonRpcCaller;

public final class BundleCallerFactory implements Factory<BundleCaller> {
  private final NetworkingModule module;

  private final Provider<BraderoJsonRpcCaller> callerProvider;

  public BundleCallerFactory(NetworkingModule module,
      Provider<BraderoJsonRpcCaller> callerProvider) {
    this.module = module;
    this.callerProvider = callerProvider;
  }

  @Override
  public BundleCaller get() {
    // Each get asks the caller provider again before building, so the bundle caller uses the
    // JSON-RPC caller handed out at that moment.
    return provideBundleCaller(module, callerProvider.get());
  }

  public static BundleCaller provideBundleCaller(NetworkingModule instance,
      BraderoJsonRpcCaller caller) {
    return Preconditions.checkNotNullFromProvides(instance.provideBundleCaller(caller));
  }

  /**
   * Only stores the module and provider; nothing is fetched until get runs.
   */
  public static BundleCallerFactory createProvider(NetworkingModule module,
      Provider<BraderoJsonRpcCaller> callerProvider) {
    return new BundleCallerFactory(module, callerProvider);
  }
}
