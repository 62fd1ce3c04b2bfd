/*
 * Static setters through which Dagger fills ten fields of a MoreScreensFragment, one method per
 * dependency. Each method only assigns its argument to a field, with no null check and no other
 * effect, so the methods can run in any order. Several field names differ from the types stored in
 * them.
 */
package app.thermal.ui;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.AppLauncher;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.commons.util.VersionProvider;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;
import de.meldalio.smarthomeb2c.commons.util.WebViewNavigator;
import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;
import de.meldalio.smarthomeb2c.networking.GatewayConnectionMonitor;

import home.NavigationTracker;

import privacypolicy.DataPrivacyZip;

public final class MoreScreensFragmentMembersInjector {
    public static void injectAppLauncher(MoreScreensFragment instance, AppLauncher appLauncher) {
        instance.appLauncher = appLauncher;
    }

    public static void injectGatewayConnectionMonitor(MoreScreensFragment instance,
        GatewayConnectionMonitor gatewayConnectionMonitor) {
        // The GatewayConnectionMonitor is stored under currentConnection, so code reading that
        // field gets the monitor itself.
        instance.currentConnection = gatewayConnectionMonitor;
    }

    public static void injectViewModelFactory(MoreScreensFragment instance,
        ViewModelFactory<ThermalControlViewModel> viewModelFactory) {
        instance.factory = viewModelFactory;
    }

    public static void injectFeatureFlags(MoreScreensFragment instance, FeatureFlags featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void injectDataPrivacyZip(MoreScreensFragment instance,
        DataPrivacyZip dataPrivacyZip) {
        // Stores the DataPrivacyZip object in the field getDataPrivacyZip, despite its method-like
        // name.
        instance.getDataPrivacyZip = dataPrivacyZip;
    }

    public static void injectVersionProvider(MoreScreensFragment instance,
        VersionProvider versionProvider) {
        // The VersionProvider lands in getPrivacyPolicyUrl; that field holds this provider, not a
        // URL string.
        instance.getPrivacyPolicyUrl = versionProvider;
    }

    public static void injectWebViewNavigator(MoreScreensFragment instance,
        WebViewNavigator webViewNavigator) {
        // The WebViewNavigator lands in loadCustomWebFragmentUseCase.
        instance.loadCustomWebFragmentUseCase = webViewNavigator;
    }

    public static void injectNavigationTracker(MoreScreensFragment instance,
        NavigationTracker navigationTracker) {
        instance.tracker = navigationTracker;
    }

    public static void injectUtils(MoreScreensFragment instance, Utils utils) {
        instance.utils = utils;
    }

    public static void injectWebUtils(MoreScreensFragment instance, WebUtils webUtils) {
        instance.webUtils = webUtils;
    }
}
