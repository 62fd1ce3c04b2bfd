/*
 * Builds GatewayAuthorizerImpl instances for dependency injection from eight providers. The
 * constructor and create only store the providers. get resolves them and passes the results to
 * newInstance, which calls the package-private constructor. Every call to get yields a new
 * authorizer.
 */
package app.gateway.auth;

import com.squareup.otto.Bus;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.networking.LocalGatewayAccess;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.platform.util.CheckPlatformError;

public final class GatewayAuthorizerFactory implements Factory<GatewayAuthorizerImpl> {

    private final Provider<NetworkingFacade> networkingFacadeProvider;
    private final Provider<Bus> busProvider;
    private final Provider<MobileClient> mobileClientProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<LocalGatewayAccess> localGatewayAccessProvider;
    private final Provider<PreferencesProvider> preferencesProviderProvider;
    private final Provider<CheckPlatformError> checkPlatformErrorProvider;
    private final Provider<SentryHelper> sentryHelperProvider;

    public GatewayAuthorizerFactory(Provider<NetworkingFacade> networkingFacadeProvider,
                                    Provider<Bus> busProvider,
                                    Provider<MobileClient> mobileClientProvider,
                                    Provider<NetworkManager> networkManagerProvider,
                                    Provider<LocalGatewayAccess> localGatewayAccessProvider,
                                    Provider<PreferencesProvider> preferencesProviderProvider,
                                    Provider<CheckPlatformError> checkPlatformErrorProvider,
                                    Provider<SentryHelper> sentryHelperProvider) {
        this.networkingFacadeProvider = networkingFacadeProvider;
        this.busProvider = busProvider;
        this.mobileClientProvider = mobileClientProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.localGatewayAccessProvider = localGatewayAccessProvider;
        this.preferencesProviderProvider = preferencesProviderProvider;
        this.checkPlatformErrorProvider = checkPlatformErrorProvider;
        this.sentryHelperProvider = sentryHelperProvider;
    }

    /**
     * Static entry point equivalent to the constructor; it holds the providers without resolving
     * any of them.
     */
    public static GatewayAuthorizerFactory create(Provider<NetworkingFacade> networkingFacadeProvider,
                                                  Provider<Bus> busProvider,
                                                  Provider<MobileClient> mobileClientProvider,
                                                  Provider<NetworkManager> networkManagerProvider,
                                                  Provider<LocalGatewayAccess> localGatewayAccessProvider,
                                                  Provider<PreferencesProvider> preferencesProviderProvider,
                                                  Provider<CheckPlatformError> checkPlatformErrorProvider,
                                                  Provider<SentryHelper> sentryHelperProvider) {
        return new GatewayAuthorizerFactory(networkingFacadeProvider,
                busProvider,
                mobileClientProvider,
                networkManagerProvider,
                localGatewayAccessProvider,
                preferencesProviderProvider,
                checkPlatformErrorProvider,
                sentryHelperProvider);
    }

    /**
     * Lets callers that already hold resolved dependencies build an authorizer directly. The
     * mobile client and network manager are taken as Lazy so they can remain unbuilt until needed.
     */
    public static GatewayAuthorizerImpl newInstance(NetworkingFacade networkingFacade,
                                                    Bus bus,
                                                    Lazy<MobileClient> mobileClient,
                                                    Lazy<NetworkManager> networkManager,
                                                    LocalGatewayAccess localGatewayAccess,
                                                    PreferencesProvider preferencesProvider,
                                                    CheckPlatformError checkPlatformError,
                                                    SentryHelper sentryHelper) {
        return new GatewayAuthorizerImpl(networkingFacade,
                bus,
                mobileClient,
                networkManager,
                localGatewayAccess,
                preferencesProvider,
                checkPlatformError,
                sentryHelper);
    }

    @Override
    public GatewayAuthorizerImpl get() {
        // Six dependencies are fetched from their providers immediately on each call. The mobile
        // client and network manager providers are wrapped with DoubleCheck.lazy, so each is
        // obtained only when the authorizer first calls get on it. After that, the same Lazy
        // returns the same instance. Each authorizer gets its own fresh Lazy pair, so instances
        // are not shared across authorizers through it.
        return newInstance(
                networkingFacadeProvider.get(),
                busProvider.get(),
                DoubleCheck.lazy(mobileClientProvider),
                DoubleCheck.lazy(networkManagerProvider),
                localGatewayAccessProvider.get(),
                preferencesProviderProvider.get(),
                checkPlatformErrorProvider.get(),
                sentryHelperProvider.get());
    }
}
