/*
 * Provides static setters that fill AwayFragment's package-private @Inject fields, one method per
 * field: the HouseSitterManager, presenter, Utils and Otto bus.
 */
package de.meldalio.smarthomeb2c.commons.fragment.away;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import presence.PresenceSettingsPresenter;

import de.meldalio.smarthomeb2c.commons.util.Utils;

import housesitter.HouseSitterManager;

public final class AwayFragmentMembersInjector {
    public static void injectRemoteControlStore(AwayFragment instance, HouseSitterManager remoteControlStore) {
        instance.remoteControlStore = remoteControlStore;
    }

    public static void injectPresenter(AwayFragment instance, PresenceSettingsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUtils(AwayFragment instance, Utils utils) {
        instance.utils = utils;
    }

    /**
     * Must be set before onCreate calls bus.register.
     */
    public static void injectBus(AwayFragment instance, Bus bus) {
        instance.bus = bus;
    }
}
