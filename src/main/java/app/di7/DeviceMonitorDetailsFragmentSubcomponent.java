/*
 * Dagger Android injector for DeviceMonitorDetailsFragment; the nested Builder creates an injector
 * bound to one fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates.DeviceMonitorDetailsFragment;

public interface DeviceMonitorDetailsFragmentSubcomponent
    extends AndroidInjector<DeviceMonitorDetailsFragment> {
  interface Builder extends AndroidInjector.Factory<DeviceMonitorDetailsFragment> {}
}
