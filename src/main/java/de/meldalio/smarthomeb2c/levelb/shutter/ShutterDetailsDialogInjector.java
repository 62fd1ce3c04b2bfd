/*
 * Static setters that fill each injected field of ShutterDetailsDialog by direct assignment, one
 * method per field. They sit in the dialog's package because presenter, layoutConfiguration and
 * utils are package-private.
 */
package de.meldalio.smarthomeb2c.levelb.shutter;

import dagger.MembersInjector;

import app.shutter.ui.ShutterSettingsPresenter;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class ShutterDetailsDialogInjector {
    /**
     * Assigns without any check, so a second call replaces the presenter that the dialog binds in
     * onCreate.
     */
    public static void injectPresenter(ShutterDetailsDialog instance, ShutterSettingsPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * networkManager and preferencesProvider are public fields, so these two setters would need no
     * package access.
     */
    public static void injectNetworkManager(ShutterDetailsDialog instance, NetworkManager networkManager) {
        instance.networkManager = networkManager;
    }

    public static void injectPreferencesProvider(ShutterDetailsDialog instance, PreferencesProvider preferencesProvider) {
        instance.preferencesProvider = preferencesProvider;
    }

    public static void injectLayoutConfiguration(ShutterDetailsDialog instance, LayoutConfiguration layoutConfiguration) {
        instance.layoutConfiguration = layoutConfiguration;
    }

    public static void injectUtils(ShutterDetailsDialog instance, Utils utils) {
        instance.utils = utils;
    }
}
