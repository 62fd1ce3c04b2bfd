/*
 * Static setters that write the injected presenter and utils into KeyDevicePairingDialog's
 * package-visible fields, which the dialog needs filled before its view is built.
 */
package de.meldalio.smarthomeb2c.keydevice;

import app.remoteconfig.RemoteConfigPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class KeyDevicePairingDialogInjector {
    public static void setPresenter(KeyDevicePairingDialog instance, RemoteConfigPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void setUtils(KeyDevicePairingDialog instance, Utils utils) {
        instance.utils = utils;
    }
}
