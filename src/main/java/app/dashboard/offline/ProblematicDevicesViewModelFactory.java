/*
 * Dagger factory that builds LowBatteryDevicesViewModel instances from six providers. On each get
 * it resolves every provider and hands the values to newInstance, so callers always receive a new
 * view model. It takes the same dependencies as the offline view model factory except the
 * PreferencesProvider.
 */
package app.dashboard.offline;

import androidx.lifecycle.LiveData;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import app.dashboard.DeviceItemFactory;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker;

import dagger.internal.Factory;

public final class ProblematicDevicesViewModelFactory implements Factory<LowBatteryDevicesViewModel> {

  /**
   * Supplies the DeviceRegistry passed as remoteControlCache.
   */
  private final Provider<DeviceRegistry> remoteControl;

  /**
   * Supplies the DeviceItemFactory, passed second.
   */
  private final Provider<DeviceItemFactory> identity;

  private final Provider<DashboardTracker> dashboardTracker;

  /**
   * LiveData of Boolean forwarded as connectionState.
   */
  private final Provider<LiveData<java.lang.Boolean>> connectionState;

  private final Provider<Bus> bus;

  /**
   * Supplies the SentryHelper, the last constructor argument.
   */
  private final Provider<SentryHelper> sentryHelper;

  public ProblematicDevicesViewModelFactory(Provider<DeviceRegistry> remoteControl,
                                            Provider<DeviceItemFactory> identity,
                                            Provider<DashboardTracker> dashboardTracker,
                                            Provider<LiveData<java.lang.Boolean>> connectionState,
                                            Provider<Bus> bus,
                                            Provider<SentryHelper> sentryHelper) {
    this.remoteControl = remoteControl;
    this.identity = identity;
    this.dashboardTracker = dashboardTracker;
    this.connectionState = connectionState;
    this.bus = bus;
    this.sentryHelper = sentryHelper;
  }

  /**
   * Only wraps the providers; nothing is resolved until get.
   */
  public static ProblematicDevicesViewModelFactory create(
      Provider<DeviceRegistry> remoteControl, Provider<DeviceItemFactory> identity,
      Provider<DashboardTracker> dashboardTracker,
      Provider<LiveData<java.lang.Boolean>> connectionState, Provider<Bus> bus,
      Provider<SentryHelper> sentryHelper) {
    return new ProblematicDevicesViewModelFactory(remoteControl, identity, dashboardTracker, connectionState, bus, sentryHelper);
  }

  /**
   * Direct construction from already resolved dependencies.
   */
  public static LowBatteryDevicesViewModel newInstance(DeviceRegistry remoteControlCache,
                                                       DeviceItemFactory deviceItemFactory,
                                                       DashboardTracker dashboardTracker,
                                                       LiveData<java.lang.Boolean> connectionState,
                                                       Bus bus, SentryHelper sentryHelper) {
    return new LowBatteryDevicesViewModel(remoteControlCache, deviceItemFactory, dashboardTracker, connectionState, bus, sentryHelper);
  }

  @Override
  public LowBatteryDevicesViewModel get() {
    // Resolves all six providers on every call, in the constructor's parameter order.
    return newInstance(remoteControl.get(), identity.get(), dashboardTracker.get(), connectionState.get(), bus.get(), sentryHelper.get());
  }
}
