/*
 * Declares the subcomponent that injects a ManageDevicesFragment, created through its nested
 * AndroidInjector factory.
 */
package app.di7;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.fragment.ManageDevicesFragment;

@Subcomponent
public interface ManageDevicesSubcomponent extends AndroidInjector<ManageDevicesFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ManageDevicesFragment> {
    }
}
