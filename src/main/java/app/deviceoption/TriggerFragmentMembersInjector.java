/*
 * Writes dependencies into a MultipleSelectionComplexTriggerFragment by assigning them straight to
 * its fields, one static method per dependency. The fragment lives in another package, so those
 * fields must be public.
 */
package app.deviceoption;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.devices.things.ui.MultipleSelectionComplexTriggerFragment;

public final class TriggerFragmentMembersInjector implements MembersInjector<MultipleSelectionComplexTriggerFragment> {
    /**
     * Each injector overwrites the field unconditionally, so calling it again replaces an earlier
     * value, and a null argument is stored as is.
     */
    public static void injectLayoutConfiguration(MultipleSelectionComplexTriggerFragment multipleSelectionComplexTriggerFragment, LayoutConfiguration layoutConfiguration) {
        multipleSelectionComplexTriggerFragment.layoutConfiguration = layoutConfiguration;
    }
    
    public static void injectUtils(MultipleSelectionComplexTriggerFragment multipleSelectionComplexTriggerFragment, Utils utils) {
        multipleSelectionComplexTriggerFragment.utils = utils;
    }
    
    /**
     * The factory's type parameter ties this fragment to DeviceStateViewModel instances.
     */
    public static void injectViewModelFactory(MultipleSelectionComplexTriggerFragment multipleSelectionComplexTriggerFragment, ViewModelFactory<DeviceStateViewModel> viewModelFactory) {
        multipleSelectionComplexTriggerFragment.viewModelFactory = viewModelFactory;
    }
    
    @Override
    public void injectMembers(MultipleSelectionComplexTriggerFragment multipleSelectionComplexTriggerFragment) {
    }
}
