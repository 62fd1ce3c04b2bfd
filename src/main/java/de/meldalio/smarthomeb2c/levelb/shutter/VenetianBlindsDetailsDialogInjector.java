/*
 * Static setters that fill the injected fields of VenetianBlindsDetailsDialog one at a time by
 * direct assignment. Being in the dialog's package gives them access to its package-private
 * fields.
 */
package de.meldalio.smarthomeb2c.levelb.shutter;

import dagger.MembersInjector;

import app.devicemenu.DeviceRepository;
import app.shutter.ui.ShutterSettingsPresenter;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class VenetianBlindsDetailsDialogInjector {
    public static void injectPresenter(VenetianBlindsDetailsDialog instance, ShutterSettingsPresenter presenter) {
        // There is no null check and no required order among these setters. presenter and
        // blindsMapper only need to be set before the body of the dialog's onCreate uses them.
        instance.presenter = presenter;
    }

    public static void injectNetworkManager(VenetianBlindsDetailsDialog instance, NetworkManager networkManager) {
        instance.networkManager = networkManager;
    }

    public static void injectPreferencesProvider(VenetianBlindsDetailsDialog instance, PreferencesProvider preferencesProvider) {
        instance.preferencesProvider = preferencesProvider;
    }

    public static void injectLayoutConfiguration(VenetianBlindsDetailsDialog instance, LayoutConfiguration layoutConfiguration) {
        instance.layoutConfiguration = layoutConfiguration;
    }

    /**
     * Sets the repository that the dialog queries in onCreate for its device.
     */
    public static void injectBlindsMapper(VenetianBlindsDetailsDialog instance, DeviceRepository blindsMapper) {
        instance.blindsMapper = blindsMapper;
    }

    public static void injectUtils(VenetianBlindsDetailsDialog instance, Utils utils) {
        instance.utils = utils;
    }

}
