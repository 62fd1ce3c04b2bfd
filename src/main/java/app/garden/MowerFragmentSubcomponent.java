/*
 * Dagger Android injector for MowerFragment, whose nested Builder serves as the factory that
 * creates injector instances.
 */
package app.garden;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.devices.garden.remotecontrol.levelb.MowerFragment;

public interface MowerFragmentSubcomponent extends AndroidInjector<MowerFragment> {
    interface Builder extends AndroidInjector.Factory<MowerFragment> {}
}
