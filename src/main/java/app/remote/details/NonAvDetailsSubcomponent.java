/*
 * Declares a Dagger Android injector for HarmonyNonAvDetailsFragment together with the factory
 * interface that builds it.
 */
package app.remote.details;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.devices.logitech.remotecontrol.levelb.HarmonyNonAvDetailsFragment;

public interface NonAvDetailsSubcomponent extends AndroidInjector<HarmonyNonAvDetailsFragment> {

  public interface Factory extends AndroidInjector.Factory<HarmonyNonAvDetailsFragment> { }

}
