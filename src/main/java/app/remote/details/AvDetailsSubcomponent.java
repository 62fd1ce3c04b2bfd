/*
 * Declares a Dagger Android injector for HarmonyAvDetailsFragment together with the factory
 * interface that builds it.
 */
package app.remote.details;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyAvDetailsFragment;

public interface AvDetailsSubcomponent extends AndroidInjector<HarmonyAvDetailsFragment> {

  public interface Factory extends AndroidInjector.Factory<HarmonyAvDetailsFragment> { }

}
