/*
 * Builds a StartScreenPresenter from its 24 dependencies. The presenter's constructor is
 * package-private, so this public static method lets code outside app.startscreen obtain one. It
 * forwards its arguments and keeps no state.
 */
package app.startscreen;

import app.di2.GatewayConnectionChecker;

import app.analytics2.UserPropertyRecorder;

import license.LicenseChecker;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CheckCustomerFederationStatus;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CheckCustomerProduct;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.GetClientInfo;
import de.meldalio.smarthomeb2c.commons.UserLoggedIn;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.business.api.GatewayConnectionManager;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.pushmessaging.PushRegistrationManager;
import de.meldalio.smarthomeb2c.commons.util.MoEngageTracker;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ConfigStrings;
import de.meldalio.smarthomeb2c.commons.util.PluginStatusChecker;
import de.meldalio.smarthomeb2c.networking.NetworkManager;
import de.meldalio.smarthomeb2c.platform.util.CheckPlatformError;

import app.notification2.NotificationRepository;

import download.StartupHelper;

import connection.GatewayConnectionMonitor;

import gateway2.AsyncSource;

public final class StartScreenPresenterFactory {
    /**
     * Arguments reach the constructor in the order they are declared here. networkManager and
     * connectionChecker share the NetworkManager type, so swapping them still compiles. The
     * presenter asks the first only about internet access and the second only whether the local
     * connection is unavailable.
     */
    public static StartScreenPresenter create(NetworkManager networkManager, NetworkManager connectionChecker, GatewayConnectionManager gatewayAccess, StartupHelper startupHelper, DashboardSync dashboardRepository, NotificationRepository gatewaySelector, CheckPlatformError platformErrorChecker, Utils appUtils, PreferencesProvider preferences, ConfigStrings accountSession, MobileClient mobileClient, PluginStatusChecker gatewayInfoProvider, CheckCustomerProduct customerProductChecker, AsyncSource<String> localGatewayDiscovery, PushRegistrationManager pushMessaging, GatewayConnectionMonitor gatewayConnection, GatewayConnectionChecker gatewayListFilter, UserLoggedIn loginState, CheckCustomerFederationStatus federationStatusCheck, FeatureFlags featureFlags, LicenseChecker licenseChecker, GetClientInfo clientInfoProvider, MoEngageTracker analyticsTracker, UserPropertyRecorder analyticsSetter) {
        // No argument is checked. A null appUtils fails inside the constructor's super call; other
        // nulls surface only when the presenter uses them.
        return new StartScreenPresenter(networkManager, connectionChecker, gatewayAccess, startupHelper, dashboardRepository, gatewaySelector, platformErrorChecker, appUtils, preferences, accountSession, mobileClient, gatewayInfoProvider, customerProductChecker, localGatewayDiscovery, pushMessaging, gatewayConnection, gatewayListFilter, loginState, federationStatusCheck, featureFlags, licenseChecker, clientInfoProvider, analyticsTracker, analyticsSetter);
    }
}
