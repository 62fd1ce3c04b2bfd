/*
 * Static helpers that each write one dependency straight into the matching field of a
 * MonitorsContainer instance. There is one method per field, and none of them keeps state or
 * checks its arguments. A null argument is stored as null, and a second call simply replaces the
 * earlier value. The container's fields hold nothing until the caller has run these methods, so
 * the container must not use its trackers, factories, presenter or helpers before that. The order
 * between the methods does not matter, because each touches a different field.
 */
package dashboard.monitoring.di;

import app.dashboard.offline.LowBatteryDevicesViewModel;
import app.dashboard.offline.OfflineDevicesViewModel;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker;
import de.meldalio.smarthomeb2c.dashboard.ReorderItemHelper;
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker;
import de.meldalio.smarthomeb2c.dashboard.monitoring.container.MonitorsContainer;
import de.meldalio.smarthomeb2c.dashboard.monitoring.container.MonitorsContainerPresenter;

/**
 * Has no fields, so the class only groups the static assignments.
 */
public final class MonitorsContainerInjector {
  public static void injectDashboardTracker(MonitorsContainer instance,
      DashboardTracker dashboardTracker) {
    instance.dashboardTracker = dashboardTracker;
  }

  public static void injectLayoutConfiguration(MonitorsContainer instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  /**
   * Low-battery and offline view model factories share the ViewModelFactory type and differ only
   * in type argument, so the two must not be swapped at the call site.
   */
  public static void injectLowBatteryViewModelFactory(MonitorsContainer instance,
      ViewModelFactory<LowBatteryDevicesViewModel> lowBatteryViewModelFactory) {
    instance.lowBatteryViewModelFactory = lowBatteryViewModelFactory;
  }

  public static void injectMonitorsTracker(MonitorsContainer instance,
      MonitorsTracker monitorsTracker) {
    instance.monitorsTracker = monitorsTracker;
  }

  public static void injectOfflineViewModelFactory(MonitorsContainer instance,
      ViewModelFactory<OfflineDevicesViewModel> offlineViewModelFactory) {
    instance.offlineViewModelFactory = offlineViewModelFactory;
  }

  public static void injectPreferencesProvider(MonitorsContainer instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  /**
   * The presenter arrives by field assignment, not by constructor, so it stays unset until this
   * method has run.
   */
  public static void injectPresenter(MonitorsContainer instance,
      MonitorsContainerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectReorderItemHelper(MonitorsContainer instance,
      ReorderItemHelper reorderItemHelper) {
    instance.reorderItemHelper = reorderItemHelper;
  }

  public static void injectUtils(MonitorsContainer instance, Utils utils) {
    instance.utils = utils;
  }
}
