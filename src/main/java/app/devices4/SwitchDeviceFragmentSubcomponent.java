/*
 * Dagger subcomponent that injects SwitchDeviceFragment; its Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.devices4;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.devices.shared.ui.SwitchDeviceFragment;

public interface SwitchDeviceFragmentSubcomponent extends AndroidInjector<SwitchDeviceFragment> {

   interface Builder extends AndroidInjector.Factory<SwitchDeviceFragment> {}
}
