/*
 * Static helpers that each store one dependency straight into a field of a ComingHomeFragment, so
 * those fields must be reachable from this package; nothing orders the calls or checks for null.
 */
package de.meldalio.smarthomeb2c.arrival;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.business.api.BoxConfigurationManager;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

public final class ComingHomeFragmentMembersInjector {

    public static void injectBoxConfiguration(ComingHomeFragment instance, BoxConfigurationManager boxConfigurationManager) {
        instance.boxConfigurationManager = boxConfigurationManager;
    }

    /**
     * Stores the ComingHomeManager in the fragment field named geofenceManager.
     */
    public static void injectComingHomeManager(ComingHomeFragment instance, ComingHomeManager geofenceManager) {
        instance.geofenceManager = geofenceManager;
    }

    /**
     * Sets the fragment's navigator field, not a field named util.
     */
    public static void injectUtil(ComingHomeFragment instance, AppScreenNavigator util) {
        instance.navigator = util;
    }

    /**
     * Stores the settings helper in the fragment's resolutionHandler field.
     */
    public static void injectLocationHelper(ComingHomeFragment instance, LocationSettingsHelper resolutionHandler) {
        instance.resolutionHandler = resolutionHandler;
    }

    public static void injectPreferences(ComingHomeFragment instance, PreferencesProvider preferencesProvider) {
        instance.preferencesProvider = preferencesProvider;
    }

    public static void injectSentry(ComingHomeFragment instance, SentryHelper sentryHelper) {
        instance.sentryHelper = sentryHelper;
    }

}
