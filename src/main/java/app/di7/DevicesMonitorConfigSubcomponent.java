/*
 * Declares the AndroidInjector for DevicesMonitorConfigFragment, with a nested Builder acting as
 * the AndroidInjector.Factory that produces it.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DevicesMonitorConfigFragment;

/**
 * Subcomponent for {@link DevicesMonitorConfigFragment}
 */
public interface DevicesMonitorConfigSubcomponent
        extends AndroidInjector<DevicesMonitorConfigFragment> {
    interface Builder extends AndroidInjector.Factory<DevicesMonitorConfigFragment> {
    }
}
