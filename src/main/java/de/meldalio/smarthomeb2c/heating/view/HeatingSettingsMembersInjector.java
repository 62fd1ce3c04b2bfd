/*
 * Static helpers that set each injected field of a HeatingSettingsFragment: repository, presenter,
 * business API, layout configuration and utilities. Each method assigns one package-private field
 * directly and returns. The calls are independent, may come in any order, and store null as given.
 * The fragment reads presenter in onCreate right after injection, so that field has to be filled
 * by then.
 */
package de.meldalio.smarthomeb2c.heating.view;

import app.heating.HeatingProfileManager;
import app.heating2.RemoteControlsView;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class HeatingSettingsMembersInjector {
    public static void injectRepository(HeatingSettingsFragment instance, HeatingProfileManager repository) {
        instance.repository = repository;
    }

    public static void injectPresenter(HeatingSettingsFragment instance, RemoteControlsView presenter) {
        instance.presenter = presenter;
    }

    public static void injectBusinessApi(HeatingSettingsFragment instance, DeviceApi businessApi) {
        instance.businessApi = businessApi;
    }

    public static void injectLayoutConfiguration(HeatingSettingsFragment instance, LayoutConfiguration layoutConfiguration) {
        instance.layoutConfiguration = layoutConfiguration;
    }

    public static void injectUtils(HeatingSettingsFragment instance, Utils utils) {
        instance.utils = utils;
    }
}
