/*
 * Static helpers that give a HeatingControlTabletFragment its dependencies by assigning them
 * straight to its fields: the presenter, layout configuration, network manager, preferences
 * provider and utilities. Each method sets exactly one field and returns, with no null check and
 * no ordering between calls, so a caller may fill any subset in any order. This works only because
 * the class shares the fragment's package.
 */
package de.meldalio.smarthomeb2c.heating.view;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.heating.presenter.HeatingControlTabletPresenter;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

public final class HeatingControlTabletMembersInjector {
    public static void injectPresenter(HeatingControlTabletFragment instance, HeatingControlTabletPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectLayoutConfiguration(HeatingControlTabletFragment instance, LayoutConfiguration layoutConfiguration) {
        instance.layoutConfiguration = layoutConfiguration;
    }

    public static void injectNetworkManager(HeatingControlTabletFragment instance, NetworkManager networkManager) {
        instance.networkManager = networkManager;
    }

    public static void injectPreferencesProvider(HeatingControlTabletFragment instance, PreferencesProvider preferencesProvider) {
        instance.preferencesProvider = preferencesProvider;
    }

    public static void injectUtils(HeatingControlTabletFragment instance, Utils utils) {
        instance.utils = utils;
    }
}
