/*
 * Dagger factory that builds OfflineDevicesViewModel instances. It holds seven providers, one per
 * constructor argument. On every get it pulls a current value from each and passes them to
 * newInstance, so each call yields a new view model rather than a cached one. Unlike the
 * low-battery factory alongside it, it also supplies a PreferencesProvider.
 */
package app.dashboard.offline;

import androidx.lifecycle.LiveData;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import app.dashboard.DeviceItemFactory;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker;

import dagger.internal.Factory;

public final class ProblematicDevicesDetailsViewModelFactory implements Factory<OfflineDevicesViewModel> {

  /**
   * Supplies the DeviceRegistry that newInstance receives as remoteControlCache.
   */
  private final Provider<DeviceRegistry> remoteControl;

  /**
   * Supplies the DeviceItemFactory, passed second to the view model.
   */
  private final Provider<DeviceItemFactory> identity;

  private final Provider<DashboardTracker> dashboardTracker;

  /**
   * Supplies a LiveData of Boolean, carried into the view model as its connectionState argument.
   */
  private final Provider<LiveData<java.lang.Boolean>> connectionState;

  private final Provider<Bus> bus;

  private final Provider<SentryHelper> sentryHelper;

  /**
   * The last constructor argument; the low-battery view model factory has no such provider.
   */
  private final Provider<PreferencesProvider> preferences;

  public ProblematicDevicesDetailsViewModelFactory(Provider<DeviceRegistry> remoteControl,
                                                   Provider<DeviceItemFactory> identity,
                                                   Provider<DashboardTracker> dashboardTracker,
                                                   Provider<LiveData<java.lang.Boolean>> connectionState,
                                                   Provider<Bus> bus,
                                                   Provider<SentryHelper> sentryHelper,
                                                   Provider<PreferencesProvider> preferences) {
    this.remoteControl = remoteControl;
    this.identity = identity;
    this.dashboardTracker = dashboardTracker;
    this.connectionState = connectionState;
    this.bus = bus;
    this.sentryHelper = sentryHelper;
    this.preferences = preferences;
  }

  /**
   * Static creator that wraps the providers without resolving any of them.
   */
  public static ProblematicDevicesDetailsViewModelFactory create(
      Provider<DeviceRegistry> remoteControl, Provider<DeviceItemFactory> identity,
      Provider<DashboardTracker> dashboardTracker,
      Provider<LiveData<java.lang.Boolean>> connectionState, Provider<Bus> bus,
      Provider<SentryHelper> sentryHelper, Provider<PreferencesProvider> preferences) {
    return new ProblematicDevicesDetailsViewModelFactory(remoteControl, identity, dashboardTracker, connectionState, bus, sentryHelper, preferences);
  }

  /**
   * Creates the view model straight from resolved dependencies, for callers that already hold
   * them.
   */
  public static OfflineDevicesViewModel newInstance(DeviceRegistry remoteControlCache,
                                                    DeviceItemFactory deviceItemFactory,
                                                    DashboardTracker dashboardTracker,
                                                    LiveData<java.lang.Boolean> connectionState,
                                                    Bus bus, SentryHelper sentryHelper,
                                                    PreferencesProvider preferences) {
    return new OfflineDevicesViewModel(remoteControlCache, deviceItemFactory, dashboardTracker, connectionState, bus, sentryHelper, preferences);
  }

  @Override
  public OfflineDevicesViewModel get() {
    // Resolves all seven providers on every call, in the constructor's parameter order.
    return newInstance(remoteControl.get(), identity.get(), dashboardTracker.get(), connectionState.get(), bus.get(), sentryHelper.get(), preferences.get());
  }
}
