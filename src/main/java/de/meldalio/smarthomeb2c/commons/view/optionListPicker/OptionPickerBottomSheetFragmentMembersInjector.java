/*
 * Fills the fragment's bus and layout configuration fields by direct assignment. injectMembers
 * leaves the instance untouched, so each field is set only through its static method;
 * layoutConfiguration is needed before onViewCreated, and bus before the first option click.
 */
package de.meldalio.smarthomeb2c.commons.view.optionListPicker;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;

public final class OptionPickerBottomSheetFragmentMembersInjector implements MembersInjector<OptionPickerBottomSheetFragment>
{
    @Override
    public void injectMembers(OptionPickerBottomSheetFragment instance)
    {
        // The component injects the members through the static methods below.
    }

    public static void injectBus(OptionPickerBottomSheetFragment instance, Bus bus)
    {
        instance.bus = bus;
    }

    public static void injectLayoutConfiguration(OptionPickerBottomSheetFragment instance,
            LayoutConfiguration layoutConfiguration)
    {
        instance.layoutConfiguration = layoutConfiguration;
    }
}
