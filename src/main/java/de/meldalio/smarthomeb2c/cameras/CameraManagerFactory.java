/*
 * Builds CameraManager instances for Dagger from seventeen providers, one per constructor
 * argument. The constructor and create only store the providers; nothing is resolved until get is
 * called. get resolves each provider and passes the values to newCameraManager, which calls the
 * CameraManager constructor. DashboardLoader is the one dependency passed as a Lazy rather than as
 * a resolved value. Every parameter list here has the same order, and all seventeen types are
 * distinct, so an argument in the wrong position fails to compile instead of wiring the wrong
 * object.
 */
package de.meldalio.smarthomeb2c.cameras;

import app.cloud.CloudStorage;

import app.cameras.images.OkHttpCacheCleaner;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import session.AppSession;

import app.camera.BooleanLiveData;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.cameras.cloud.CloudStorageSession;
import de.meldalio.smarthomeb2c.cloud.authentication.core.client.AuthenticationClient;
import de.meldalio.smarthomeb2c.commons.domain.db.QueryManager;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import okhttp3.OkHttpClient;

/**
 * Holds no instance: each get call builds a new CameraManager. Whether its dependencies are shared
 * depends on the scopes of the providers passed in.
 */
public final class CameraManagerFactory implements Factory<CameraManager> {

	private final Provider<Context> contextProvider;
	private final Provider<DeviceRegistry> remoteControlProvider;
	private final Provider<CloudStorage> storageProvider;
	private final Provider<CloudStorageSession> cloudStorageSessionProvider;
	private final Provider<OkHttpCacheCleaner> eventProvider;
	private final Provider<AppSession> sessionProvider;
	private final Provider<OkHttpClient> okHttpClientProvider;
	private final Provider<QueryManager> queryManagerProvider;
	private final Provider<NetworkingFacade> networkingFacadeProvider;
	private final Provider<Bus> busProvider;
	private final Provider<NetworkManager> networkManagerProvider;
	private final Provider<PreferencesProvider> preferencesProvider;
	/**
	 * Kept as a provider and not as a value, so each get can wrap it in a fresh Lazy instead of
	 * resolving it at once.
	 */
	private final Provider<DashboardLoader> lazyProvider;
	private final Provider<Utils> utilsProvider;
	private final Provider<FeatureFlags> featureFlagsProvider;
	private final Provider<AuthenticationClient> authenticationClientProvider;
	private final Provider<BooleanLiveData> clientProvider;

	/**
	 * Only stores the providers; no provider is called here, so building the factory triggers no
	 * dependency creation.
	 */
	public CameraManagerFactory(Provider<Context> contextProvider, Provider<DeviceRegistry> remoteControlProvider, Provider<CloudStorage> storageProvider, Provider<CloudStorageSession> cloudStorageSessionProvider, Provider<OkHttpCacheCleaner> eventProvider, Provider<AppSession> sessionProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<QueryManager> queryManagerProvider, Provider<NetworkingFacade> networkingFacadeProvider, Provider<Bus> busProvider, Provider<NetworkManager> networkManagerProvider, Provider<PreferencesProvider> preferencesProvider, Provider<DashboardLoader> lazyProvider, Provider<Utils> utilsProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<AuthenticationClient> authenticationClientProvider, Provider<BooleanLiveData> clientProvider) {
		this.contextProvider = contextProvider;
		this.remoteControlProvider = remoteControlProvider;
		this.storageProvider = storageProvider;
		this.cloudStorageSessionProvider = cloudStorageSessionProvider;
		this.eventProvider = eventProvider;
		this.sessionProvider = sessionProvider;
		this.okHttpClientProvider = okHttpClientProvider;
		this.queryManagerProvider = queryManagerProvider;
		this.networkingFacadeProvider = networkingFacadeProvider;
		this.busProvider = busProvider;
		this.networkManagerProvider = networkManagerProvider;
		this.preferencesProvider = preferencesProvider;
		this.lazyProvider = lazyProvider;
		this.utilsProvider = utilsProvider;
		this.featureFlagsProvider = featureFlagsProvider;
		this.authenticationClientProvider = authenticationClientProvider;
		this.clientProvider = clientProvider;
	}

	/**
	 * Same as the constructor; it exists so that callers can use a static entry point.
	 */
	public static CameraManagerFactory create(Provider<Context> contextProvider, Provider<DeviceRegistry> remoteControlProvider, Provider<CloudStorage> storageProvider, Provider<CloudStorageSession> cloudStorageSessionProvider, Provider<OkHttpCacheCleaner> eventProvider, Provider<AppSession> sessionProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<QueryManager> queryManagerProvider, Provider<NetworkingFacade> networkingFacadeProvider, Provider<Bus> busProvider, Provider<NetworkManager> networkManagerProvider, Provider<PreferencesProvider> preferencesProvider, Provider<DashboardLoader> lazyProvider, Provider<Utils> utilsProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<AuthenticationClient> authenticationClientProvider, Provider<BooleanLiveData> clientProvider) {
		return new CameraManagerFactory(contextProvider, remoteControlProvider, storageProvider, cloudStorageSessionProvider, eventProvider, sessionProvider, okHttpClientProvider, queryManagerProvider, networkingFacadeProvider, busProvider, networkManagerProvider, preferencesProvider, lazyProvider, utilsProvider, featureFlagsProvider, authenticationClientProvider, clientProvider);
	}

	/**
	 * Builds a CameraManager directly from values, for callers that already hold the dependencies.
	 * The DashboardLoader has to be supplied as a Lazy here.
	 */
	public static CameraManager newCameraManager(Context context, DeviceRegistry remoteControl, CloudStorage storage, CloudStorageSession cloudStorageSession, OkHttpCacheCleaner event, AppSession session, OkHttpClient okHttpClient, QueryManager queryManager, NetworkingFacade networkingFacade, Bus bus, NetworkManager networkManager, PreferencesProvider preferencesProvider, Lazy<DashboardLoader> lazy, Utils utils, FeatureFlags featureFlags, AuthenticationClient authenticationClient, BooleanLiveData clientProvider) {
		return new CameraManager(context, remoteControl, storage, cloudStorageSession, event, session, okHttpClient, queryManager, networkingFacade, bus, networkManager, preferencesProvider, lazy, utils, featureFlags, authenticationClient, clientProvider);
	}

	@Override
	public CameraManager get() {
		// Sixteen providers are called at once in argument order. DoubleCheck.lazy defers the
		// DashboardLoader until CameraManager first calls get on the Lazy, then caches it in that
		// Lazy. Any failure of that provider therefore surfaces at that later call, not here.
		return newCameraManager(contextProvider.get(), remoteControlProvider.get(), storageProvider.get(), cloudStorageSessionProvider.get(), eventProvider.get(), sessionProvider.get(), okHttpClientProvider.get(), queryManagerProvider.get(), networkingFacadeProvider.get(), busProvider.get(), networkManagerProvider.get(), preferencesProvider.get(), DoubleCheck.lazy(lazyProvider), utilsProvider.get(), featureFlagsProvider.get(), authenticationClientProvider.get(), clientProvider.get());
	}
}
