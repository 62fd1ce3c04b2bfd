/*
 * Static setters that a dependency graph calls to place a date formatter, a dialog controller, a
 * layout configuration, a utility object and a view model factory into fields of a
 * HeatingProfilesOverviewFragment.
 */
package app.heating.injection;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfileViewModel;
import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment;

import heating.ui.DateLabelFormatter;

public final class HeatingProfilesOverviewFragmentMembersInjector implements MembersInjector<HeatingProfilesOverviewFragment> {

    /**
     * The fragment is in another package, so dateTimeHelper and the other fields assigned here
     * must be public for these assignments to compile.
     */
    public static void injectEventHandler(HeatingProfilesOverviewFragment fragment, DateLabelFormatter dateTimeHelper) {
        fragment.dateTimeHelper = dateTimeHelper;
    }

    /**
     * The dialog controller goes into the deviceInfo field. The method name, field name and
     * argument type differ, so go by the parameter type when wiring.
     */
    public static void injectSettings(HeatingProfilesOverviewFragment fragment, AppDialogController dialogController) {
        fragment.deviceInfo = dialogController;
    }

    public static void injectLayoutConfiguration(HeatingProfilesOverviewFragment fragment, LayoutConfiguration layoutConfiguration) {
        fragment.layoutConfiguration = layoutConfiguration;
    }

    public static void injectUtils(HeatingProfilesOverviewFragment fragment, Utils utils) {
        fragment.utils = utils;
    }

    public static void injectViewModelFactory(HeatingProfilesOverviewFragment fragment, ViewModelFactory<HeatingProfileViewModel> viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }

    /**
     * Assigns nothing, so a fragment passed only to this method keeps its five fields as they
     * were.
     */
    public void injectMembers(HeatingProfilesOverviewFragment fragment) {
        // Fields are set through the static inject methods.
    }
}
