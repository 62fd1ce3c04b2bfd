/*
 * Dagger Android injector contract for DeviceSelectionFragment; its nested Builder is the factory
 * that creates that injector.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.commons.fragment.DeviceSelectionFragment;

/**
 * Subcomponent for {@link DeviceSelectionFragment}
 */
public interface DeviceSelectionSubcomponent
        extends AndroidInjector<DeviceSelectionFragment> {
    interface Builder extends AndroidInjector.Factory<DeviceSelectionFragment> {
    }
}
