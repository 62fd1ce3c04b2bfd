/*
 * Static setters that store injected collaborators into fields of
 * ProblematicDevicesDetailsFragment. Each call only assigns one field on the given instance, so
 * the fragment must exist before these run. Field names differ from parameter names: the dialog
 * controller goes to dialogUtils and the screen navigator to fragmentUtils.
 */
package app.dashboard.offline;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.dashboard.monitoring.offline.ProblematicDevicesDetailsFragment;

import app.devicemenu.DeviceRepository;

public final class ProblematicDevicesDetailsFragmentMembersInjector {

  public static void injectDialogController(ProblematicDevicesDetailsFragment instance,
                                            AppDialogController dialogController) {
    instance.dialogUtils = dialogController;
  }

  public static void injectScreenNavigator(ProblematicDevicesDetailsFragment instance,
                                           AppScreenNavigator screenNavigator) {
    instance.fragmentUtils = screenNavigator;
  }

  public static void injectProblematicDevicesViewModelFactory(
      ProblematicDevicesDetailsFragment instance,
      ViewModelFactory<LowBatteryDevicesViewModel> problematicDevicesViewModelFactory) {
    // The factory for LowBatteryDevicesViewModel lands in lowBatteryDevicesVmFactory, although the
    // method is named after problematic devices.
    instance.lowBatteryDevicesVmFactory = problematicDevicesViewModelFactory;
  }

  public static void injectProblematicDevicesDetailsViewModelFactory(
      ProblematicDevicesDetailsFragment instance,
      ViewModelFactory<OfflineDevicesViewModel> problematicDevicesDetailsViewModelFactory) {
    // The details-named method supplies the OfflineDevicesViewModel factory, which is stored in
    // offlineDevicesVmFactory.
    instance.offlineDevicesVmFactory = problematicDevicesDetailsViewModelFactory;
  }

  /**
   * Receives the DeviceRepository the fragment keeps as remoteControlManager.
   */
  public static void injectConnectionMonitor(ProblematicDevicesDetailsFragment instance,
                                             DeviceRepository connectionMonitor) {
    instance.remoteControlManager = connectionMonitor;
  }

  public static void injectSentryHelper(ProblematicDevicesDetailsFragment instance,
                                        SentryHelper sentryHelper) {
    // The SentryHelper is stored under a field of the same name.
    instance.sentryHelper = sentryHelper;
  }
}
