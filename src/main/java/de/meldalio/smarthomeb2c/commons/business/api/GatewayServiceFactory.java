/*
 * Builds RoomInfoLoader instances for dependency injection from seven providers. The constructor
 * and create only store them. get resolves six providers on each call, but hands over the
 * ItemRetriever provider itself, so the loader decides when, and how often, an ItemRetriever is
 * obtained.
 */
package de.meldalio.smarthomeb2c.commons.business.api;

import dagger.internal.Factory;

import androidx.lifecycle.MutableLiveData;

import app.devicemenu.DeviceRepository;
import app.resources.StringResources;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.gwcomm.rest.ItemRetriever;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class GatewayServiceFactory implements Factory<RoomInfoLoader> {
  private final Provider<NetworkingFacade> networkingFacadeProvider;

  private final Provider<FeatureFlags> featureFlagsProvider;

  private final Provider<ItemRetriever> itemRetrieverProvider;

  private final Provider<SentryHelper> sentryHelperProvider;

  /**
   * Supplies StringResources for the loader's remote parameter.
   */
  private final Provider<StringResources> remoteProvider;

  /**
   * Supplies DeviceRepository for the loader's local parameter.
   */
  private final Provider<DeviceRepository> localProvider;

  private final Provider<MutableLiveData<Boolean>> liveDataProvider;

  public GatewayServiceFactory(Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ItemRetriever> itemRetrieverProvider,
      Provider<SentryHelper> sentryHelperProvider, Provider<StringResources> remoteProvider,
      Provider<DeviceRepository> localProvider, Provider<MutableLiveData<Boolean>> liveDataProvider) {
    this.networkingFacadeProvider = networkingFacadeProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.itemRetrieverProvider = itemRetrieverProvider;
    this.sentryHelperProvider = sentryHelperProvider;
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
    this.liveDataProvider = liveDataProvider;
  }

  public static GatewayServiceFactory create(Provider<NetworkingFacade> networkingFacadeProvider,
      Provider<FeatureFlags> featureFlagsProvider, Provider<ItemRetriever> itemRetrieverProvider,
      Provider<SentryHelper> sentryHelperProvider, Provider<StringResources> remoteProvider,
      Provider<DeviceRepository> localProvider, Provider<MutableLiveData<Boolean>> liveDataProvider) {
    return new GatewayServiceFactory(networkingFacadeProvider, featureFlagsProvider, itemRetrieverProvider, sentryHelperProvider, remoteProvider, localProvider, liveDataProvider);
  }

  /**
   * Takes a javax.inject.Provider for ItemRetriever, so direct callers can pass any provider, not
   * only the injected one.
   */
  public static RoomInfoLoader newInstance(NetworkingFacade networkingFacade,
      FeatureFlags featureFlags, javax.inject.Provider<ItemRetriever> itemRetriever,
      SentryHelper sentryHelper, StringResources remote, DeviceRepository local,
      MutableLiveData<Boolean> liveData) {
    return new RoomInfoLoader(networkingFacade, featureFlags, itemRetriever, sentryHelper, remote, local, liveData);
  }

  /**
   * A new loader is built on each call, and it receives whatever MutableLiveData the provider
   * returns at that moment.
   */
  @Override
  public RoomInfoLoader get() {
    return newInstance(networkingFacadeProvider.get(), featureFlagsProvider.get(), itemRetrieverProvider, sentryHelperProvider.get(), remoteProvider.get(), localProvider.get(), liveDataProvider.get());
  }
}
