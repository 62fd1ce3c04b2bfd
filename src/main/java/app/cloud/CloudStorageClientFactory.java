/*
 * Dagger factory that assembles CloudStorageClient2 from one provider per constructor dependency.
 * The constructor and create() only store the providers. get() resolves them at call time, so each
 * call builds a new client from whatever the providers return then. newInstance() is the direct
 * construction path that get() goes through.
 */
package app.cloud;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.internal.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import session.AppSession;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class CloudStorageClientFactory implements Factory<CloudStorageClient2> {
  private final Provider<Context> contextProvider;

  private final Provider<NetworkingFacade> networkingFacadeProvider;

  private final Provider<AppSession> sessionProvider;

  private final Provider<Bus> ottoBusProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Holds a plain provider; get() wraps it into a new Lazy for each client it creates.
   */
  private final Provider<DashboardLoader> dashboardLoaderLazyProvider;

  private final Provider<Utils> gsonProvider;

  public CloudStorageClientFactory(Provider<Context> contextProvider,
      Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<AppSession> sessionProvider, Provider<Bus> ottoBusProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<DashboardLoader> dashboardLoaderLazyProvider, Provider<Utils> gsonProvider) {
    this.contextProvider = contextProvider;
    this.networkingFacadeProvider = networkingFacadeProvider;
    this.sessionProvider = sessionProvider;
    this.ottoBusProvider = ottoBusProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.dashboardLoaderLazyProvider = dashboardLoaderLazyProvider;
    this.gsonProvider = gsonProvider;
  }

  public static CloudStorageClientFactory create(Provider<Context> contextProvider,
      Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<AppSession> sessionProvider, Provider<Bus> ottoBusProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<DashboardLoader> dashboardLoaderLazyProvider, Provider<Utils> gsonProvider) {
    return new CloudStorageClientFactory(contextProvider, networkingFacadeProvider, sessionProvider, ottoBusProvider, networkManagerProvider, dashboardLoaderLazyProvider, gsonProvider);
  }

  public static CloudStorageClient2 newInstance(Context context,
      NetworkingFacade networkingFacade, AppSession session2, Bus ottoBus,
      NetworkManager networkManager, Lazy<DashboardLoader> dashboardLoaderLazy, Utils gson) {
    return new CloudStorageClient2(context, networkingFacade, session2, ottoBus, networkManager, dashboardLoaderLazy, gson);
  }

  @Override
  public CloudStorageClient2 get() {
    // DoubleCheck.lazy defers the dashboard loader: it is fetched from its provider on the first
    // Lazy.get() and then reused. A client that never asks for the loader never causes it to be
    // built.
    return newInstance(contextProvider.get(), networkingFacadeProvider.get(), sessionProvider.get(), ottoBusProvider.get(), networkManagerProvider.get(), DoubleCheck.lazy(dashboardLoaderLazyProvider), gsonProvider.get());
  }
}
