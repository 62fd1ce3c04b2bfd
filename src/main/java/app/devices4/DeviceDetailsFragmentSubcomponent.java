/*
 * Dagger subcomponent that injects DeviceDetailsFragment; its Builder is the
 * AndroidInjector.Factory that creates it.
 */
package app.devices4;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.devices.shared.ui.DeviceDetailsFragment;

public interface DeviceDetailsFragmentSubcomponent extends AndroidInjector<DeviceDetailsFragment> {
   interface Builder extends AndroidInjector.Factory<DeviceDetailsFragment> {}
}
