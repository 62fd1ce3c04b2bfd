/*
 * Sets PushRegistrationManager's package-private dependency fields one at a time through static
 * methods, each a plain field assignment. The MembersInjector entry point injectMembers always
 * throws IllegalStateException. PushRegistrationManagerFactory.get() therefore calls the static
 * methods for all eight fields.
 */
package de.meldalio.smarthomeb2c.commons.pushmessaging;

import android.content.Context;

import dagger.MembersInjector;

import de.meldalio.networking.NetworkingFacade;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.AppInfo;

public final class PushRegistrationManagerMembersInjector implements MembersInjector<PushRegistrationManager> {
    @Override
    public void injectMembers(PushRegistrationManager instance) {
        // Throws on every call, whatever instance is passed.
        throw new IllegalStateException("Injection of instance failed");
    }

    /**
     * There is no null check: a null argument is stored as it is, and PushRegistrationManager
     * fails later when it uses the field.
     */
    public static void injectNetworkingFacade(PushRegistrationManager instance, NetworkingFacade networkingFacade) {
        instance.networkingFacade = networkingFacade;
    }

    public static void injectPreferences(PushRegistrationManager instance, PreferencesProvider preferences) {
        instance.preferences = preferences;
    }

    /**
     * The AppInfo argument is stored in the field named pushBackendClient.
     */
    public static void injectBackendClient(PushRegistrationManager instance, AppInfo pushBackendClient) {
        instance.pushBackendClient = pushBackendClient;
    }

    public static void injectFeatureFlags(PushRegistrationManager instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void injectSentryHelper(PushRegistrationManager instance, SentryHelper sentryHelper) {
        instance.sentryHelper = sentryHelper;
    }

    public static void injectContext(PushRegistrationManager instance, Context context) {
        instance.context = context;
    }

    public static void injectGatewayClient(PushRegistrationManager instance, FcmTokenManager gatewayClient) {
        instance.gatewayClient = gatewayClient;
    }

    public static void injectUserLoggedIn(PushRegistrationManager instance, UserLoggedIn userLoggedIn) {
        instance.userLoggedIn = userLoggedIn;
    }
}
