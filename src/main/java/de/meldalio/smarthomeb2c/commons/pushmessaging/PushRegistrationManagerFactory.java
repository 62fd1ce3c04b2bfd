/*
 * Dagger Factory that builds a PushRegistrationManager and fills its eight dependency fields. It
 * keeps one Provider for each dependency, given in the order networking facade, AppInfo,
 * preferences, feature flags, Sentry helper, Context, FcmTokenManager and UserLoggedIn. get() asks
 * every Provider again on each request, so each call returns a new manager wired with whatever
 * those providers supply.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Provider;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.AppInfo;

public final class PushRegistrationManagerFactory implements Factory<PushRegistrationManager> {
    /**
     * The providers are final and set once in the constructor. Each name's numeric suffix matches
     * the position of its constructor parameter, p1 to p8.
     */
    private final Provider<NetworkingFacade> m_private_networkingFacadeProvider_1_instance;
    private final Provider<AppInfo> m_private_pushBackendClientProvider_2_instance;
    private final Provider<PreferencesProvider> m_private_preferencesProvider_3_instance;
    private final Provider<FeatureFlags> m_private_featureFlagsProvider_4_instance;
    private final Provider<SentryHelper> m_private_sentryHelperProvider_5_instance;
    private final Provider<Context> m_private_contextProvider_6_instance;
    private final Provider<FcmTokenManager> m_private_gatewayClientProvider_7_instance;
    private final Provider<UserLoggedIn> m_private_userLoggedInProvider_8_instance;

    /**
     * All eight parameter types differ, so swapping two fails to compile. The order must still
     * stay aligned with create and the field suffixes.
     */
    public PushRegistrationManagerFactory(Provider<NetworkingFacade> p1, Provider<AppInfo> p2, Provider<PreferencesProvider> p3, Provider<FeatureFlags> p4, Provider<SentryHelper> p5, Provider<Context> p6, Provider<FcmTokenManager> p7, Provider<UserLoggedIn> p8) {
        this.m_private_networkingFacadeProvider_1_instance = p1;
        this.m_private_pushBackendClientProvider_2_instance = p2;
        this.m_private_preferencesProvider_3_instance = p3;
        this.m_private_featureFlagsProvider_4_instance = p4;
        this.m_private_sentryHelperProvider_5_instance = p5;
        this.m_private_contextProvider_6_instance = p6;
        this.m_private_gatewayClientProvider_7_instance = p7;
        this.m_private_userLoggedInProvider_8_instance = p8;
    }

    /**
     * Static entry point that passes its arguments unchanged to the constructor.
     */
    public static PushRegistrationManagerFactory create(
            Provider<NetworkingFacade> p1,
            Provider<AppInfo> p2,
            Provider<PreferencesProvider> p3,
            Provider<FeatureFlags> p4,
            Provider<SentryHelper> p5,
            Provider<Context> p6,
            Provider<FcmTokenManager> p7,
            Provider<UserLoggedIn> p8) {
        return new PushRegistrationManagerFactory(p1, p2, p3, p4, p5, p6, p7, p8);
    }

    /**
     * Builds a manager with no dependencies set. Its fields must be injected before any of its
     * methods are used, as get() does.
     */
    public static PushRegistrationManager newInstance() {
        return new PushRegistrationManager();
    }

    @Override
    public PushRegistrationManager get() {
        // Each static injector writes one field directly, because
        // PushRegistrationManagerMembersInjector.injectMembers always throws. The AppInfo
        // provider's value goes into pushBackendClient through injectBackendClient.
        PushRegistrationManager instance = newInstance();
        PushRegistrationManagerMembersInjector.injectNetworkingFacade(instance, this.m_private_networkingFacadeProvider_1_instance.get());
        PushRegistrationManagerMembersInjector.injectBackendClient(instance, this.m_private_pushBackendClientProvider_2_instance.get());
        PushRegistrationManagerMembersInjector.injectPreferences(instance, this.m_private_preferencesProvider_3_instance.get());
        PushRegistrationManagerMembersInjector.injectFeatureFlags(instance, this.m_private_featureFlagsProvider_4_instance.get());
        PushRegistrationManagerMembersInjector.injectSentryHelper(instance, this.m_private_sentryHelperProvider_5_instance.get());
        PushRegistrationManagerMembersInjector.injectContext(instance, this.m_private_contextProvider_6_instance.get());
        PushRegistrationManagerMembersInjector.injectGatewayClient(instance, this.m_private_gatewayClientProvider_7_instance.get());
        PushRegistrationManagerMembersInjector.injectUserLoggedIn(instance, this.m_private_userLoggedInProvider_8_instance.get());
        return instance;
    }
}
