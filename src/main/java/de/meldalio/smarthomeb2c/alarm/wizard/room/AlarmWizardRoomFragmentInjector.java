/*
 * Assigns the room fragment's package-private presenter and utils fields directly, with one static
 * method each. onCreate needs both set before it binds the presenter.
 */
package de.meldalio.smarthomeb2c.alarm.wizard.room;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

import selection.ui.SelectionPresenter;
import selection.ui.SelectionView;

public final class AlarmWizardRoomFragmentInjector {

    public static void injectPresenter(AlarmWizardRoomFragment instance, SelectionPresenter<SelectionView> presenter) {
        instance.presenter = presenter;
    }
    public static void injectUtils(AlarmWizardRoomFragment instance, Utils utils) {
        instance.utils = utils;
    }
}
