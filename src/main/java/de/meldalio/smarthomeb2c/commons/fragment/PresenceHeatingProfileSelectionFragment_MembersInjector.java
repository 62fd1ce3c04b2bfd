/*
 * Assigns HeatingProfileManager and Utils straight into PresenceHeatingProfileSelectionFragment's
 * fields through static methods used by Dagger member injection. Those fields must stay visible
 * within this package for the assignments to compile.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import app.heating.HeatingProfileManager;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class PresenceHeatingProfileSelectionFragment_MembersInjector {
    public static void injectProfileRepository(PresenceHeatingProfileSelectionFragment presenceHeatingProfileSelectionFragment, HeatingProfileManager heatingProfileManager) {
        presenceHeatingProfileSelectionFragment.profileRepository = heatingProfileManager;
    }

    public static void injectUtils(PresenceHeatingProfileSelectionFragment presenceHeatingProfileSelectionFragment, Utils utils) {
        presenceHeatingProfileSelectionFragment.utils = utils;
    }
}
