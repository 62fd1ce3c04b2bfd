/*
 * Sets the info fragment's package-private utils field directly; dismiss needs it once injection
 * has run.
 */
package de.meldalio.smarthomeb2c.alarm.wizard.info;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class AlarmWizardInfoFragmentInjector {

    public static void injectUtils(AlarmWizardInfoFragment instance, Utils utils) {
        instance.utils = utils;
    }
}
