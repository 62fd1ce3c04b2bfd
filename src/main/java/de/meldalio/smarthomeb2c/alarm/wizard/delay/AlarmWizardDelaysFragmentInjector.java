/*
 * Assigns each injected field of the delays fragment directly, with one static method per field.
 * This works because the fields are package-private and this class sits in the same package. All
 * three must run before onCreate uses the presenter and tracker.
 */
package de.meldalio.smarthomeb2c.alarm.wizard.delay;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.NotificationPermissionHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import delays.BasePresenter;
import delays.DelaysView;

public final class AlarmWizardDelaysFragmentInjector {

    public static void injectTracker(AlarmWizardDelaysFragment instance, NotificationPermissionHelper tracker) {
        instance.tracker = tracker;
    }
    public static void injectPresenter(AlarmWizardDelaysFragment instance, BasePresenter<DelaysView> presenter) {
        instance.presenter = presenter;
    }
    public static void injectUtils(AlarmWizardDelaysFragment instance, Utils utils) {
        instance.utils = utils;
    }
}
