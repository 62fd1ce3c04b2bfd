/*
 * Static setters that hand DeviceSelectionFragment its layout configuration, room list presenter
 * and utilities by writing straight into the fragment's package-visible fields. Each call simply
 * overwrites the field without checks, so the fragment sees whatever was passed last.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import dagger.MembersInjector;

import app.presentation3.RoomListPresenter;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class DeviceSelectionFragmentInjector {
    public static void injectLayoutConfiguration(DeviceSelectionFragment deviceSelectionFragment, LayoutConfiguration layoutConfiguration) {
        deviceSelectionFragment.layoutConfiguration = layoutConfiguration;
    }

    public static void injectPresenter(DeviceSelectionFragment deviceSelectionFragment, RoomListPresenter roomListPresenter) {
        deviceSelectionFragment.presenter = roomListPresenter;
    }

    public static void injectUtils(DeviceSelectionFragment deviceSelectionFragment, Utils utils) {
        deviceSelectionFragment.utils = utils;
    }
}
