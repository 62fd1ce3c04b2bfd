/*
 * Lets a caller set a fragment's dialog helper and view-model factory by writing straight into its
 * fields, through one static method per field. The instance entry point that MembersInjector
 * requires is not a way in for this type, since it always throws.
 */
package app.alarm.inject;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.alarm.care_alarms.edit_configuration.PrinoTiaEditConfigurationFragment;
import de.meldalio.smarthomeb2c.alarm.care_alarms.edit_configuration.PrinoTiaEditViewModel;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

public final class PrinoTiaEditConfigurationFragment_MembersInjector implements MembersInjector<PrinoTiaEditConfigurationFragment> {
    /**
     * Plain field assignment with no check, so a null helper is stored as given.
     */
    public static void injectDialogHelper(PrinoTiaEditConfigurationFragment prinoTiaEditConfigurationFragment, DialogHelper dialogHelper) {
        prinoTiaEditConfigurationFragment.dialogHelper = dialogHelper;
    }

    public static void injectViewModelFactory(PrinoTiaEditConfigurationFragment prinoTiaEditConfigurationFragment, ViewModelFactory<PrinoTiaEditViewModel> viewModelFactory) {
        prinoTiaEditConfigurationFragment.viewModelFactory = viewModelFactory;
    }

    @Override
    public void injectMembers(PrinoTiaEditConfigurationFragment prinoTiaEditConfigurationFragment) {
        // injection happens only through the static methods
        throw new UnsupportedOperationException();
    }
}
