/*
 * Dagger Android injector contract for CameraTriggerFragment; its nested Factory creates an
 * injector for a given fragment.
 */
package app.camera.trigger;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.devices.cameras.triggers.CameraTriggerFragment;

public interface CameraTriggerSubcomponent extends AndroidInjector<CameraTriggerFragment> {
    interface Factory extends AndroidInjector.Factory<CameraTriggerFragment> {
    }
}
