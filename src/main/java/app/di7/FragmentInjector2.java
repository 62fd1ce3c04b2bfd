/*
 * Members-injection entry points for dashboard screens and views: monitor selection and container,
 * the excluded-device lists, the timer view and applet editing, each filling an existing object's
 * injectable members in place.
 */
package app.di7;

import de.meldalio.smarthomeb2c.dashboard.alarm.TimerView;
import de.meldalio.smarthomeb2c.dashboard.applets.EditAppletsFragment;
import de.meldalio.smarthomeb2c.dashboard.monitoring.container.MonitorsContainer;
import de.meldalio.smarthomeb2c.dashboard.monitoring.selection.AddMonitorFragment;
import de.meldalio.smarthomeb2c.dashboard.offlinedevices.ExcludedDevicesFragment;
import de.meldalio.smarthomeb2c.dashboard.offlinedevices.ExcludedDevicesSelectionFragment;

import org.jetbrains.annotations.NotNull;

public interface FragmentInjector2 {
  void inject(AddMonitorFragment fragment);

  void inject(MonitorsContainer fragment);

  void inject(ExcludedDevicesFragment fragment);

  void inject(ExcludedDevicesSelectionFragment fragment);

  void inject(TimerView fragment);

  void inject(@NotNull EditAppletsFragment fragment);
}
