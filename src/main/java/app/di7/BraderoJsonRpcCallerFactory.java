/*
 * Builds the JSON-RPC caller by taking a MobileClient from its provider and passing it to
 * NetworkingModule.provideBraderoJsonRpcCaller. BundleCallerFactory takes a caller of this type,
 * so this step sits between the mobile client and the bundle caller.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dagger.internal.Provider;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthome.gwcomm.rpc.BraderoJsonRpcCaller;

public final class BraderoJsonRpcCallerFactory implements Factory<BraderoJsonRpcCaller> {
  private final NetworkingModule module;

  private final Provider<MobileClient> clientProvider;

  public BraderoJsonRpcCallerFactory(NetworkingModule module,
      Provider<MobileClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public BraderoJsonRpcCaller get() {
    // The client is fetched again on each get, so the caller is built from whatever instance the
    // client provider hands out at that moment.
    return provideCaller(module, clientProvider.get());
  }

  public static BraderoJsonRpcCallerFactory createProvider(NetworkingModule module,
      Provider<MobileClient> clientProvider) {
    return new BraderoJsonRpcCallerFactory(module, clientProvider);
  }

  public static BraderoJsonRpcCaller provideCaller(NetworkingModule instance,
      MobileClient mobileClient) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideBraderoJsonRpcCaller(mobileClient));
  }
}
