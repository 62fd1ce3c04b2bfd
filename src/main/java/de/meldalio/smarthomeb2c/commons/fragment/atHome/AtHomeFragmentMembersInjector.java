/*
 * Provides static setters that fill AtHomeFragment's package-private @Inject fields, one method
 * per field.
 */
package de.meldalio.smarthomeb2c.commons.fragment.atHome;

import dagger.MembersInjector;

import app.presence.settings.PresenceSettingsPresenter;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class AtHomeFragmentMembersInjector {
    public static void injectPresenter(AtHomeFragment instance, PresenceSettingsPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectUtils(AtHomeFragment instance, Utils utils) {
        instance.utils = utils;
    }
}
