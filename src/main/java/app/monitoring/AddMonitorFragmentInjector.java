/*
 * Dagger members-injection helpers. Each static method writes one dependency straight into a field
 * of the given AddMonitorFragment, overwriting it on every call; the device selector goes into the
 * field monitorHelperProvider.
 */
package app.monitoring;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker;
import de.meldalio.smarthomeb2c.dashboard.monitoring.selection.AddMonitorFragment;

public final class AddMonitorFragmentInjector {
  public static void injectDeviceSelector(AddMonitorFragment instance, DeviceSelector deviceSelector) {
    instance.monitorHelperProvider = deviceSelector;
  }

  public static void injectMonitorsTracker(AddMonitorFragment instance, MonitorsTracker monitorsTracker) {
    instance.tracker = monitorsTracker;
  }

  public static void injectUtils(AddMonitorFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
