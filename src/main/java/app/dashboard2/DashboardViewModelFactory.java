/*
 * Dagger factory that builds a HeatingAppletViewModel from seven providers. The constructor and
 * create() only store the providers and resolve nothing. Resolution happens in get(), which calls
 * each provider's get() and passes the results to newInstance(), the plain constructor call for
 * when the dependencies are already at hand. Each get() call builds a new view model; whether the
 * dependencies behind it are shared or fresh depends on the providers passed in.
 */
package app.dashboard2;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker;
import de.meldalio.smarthomeb2c.heating.util.HeatingUtils;

import app.heating.HeatingProfileManager;

import dagger.internal.Factory;

public final class DashboardViewModelFactory implements Factory<HeatingAppletViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<HeatingProfileManager> heatingProfileManagerProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<HeatingUtils> heatingUtilsProvider;

  private final Provider<Bus> busProvider;

  private final Provider<DashboardTracker> dashboardTrackerProvider;

  /**
   * Supplies the MutableLiveData<Boolean> handed to the view model as its last constructor argument.
   */
  private final Provider<MutableLiveData<Boolean>> liveDataProvider;

  public DashboardViewModelFactory(Provider<Context> contextProvider,
      Provider<HeatingProfileManager> heatingProfileManagerProvider,
      Provider<PreferencesProvider> preferencesProvider,
      Provider<HeatingUtils> heatingUtilsProvider, Provider<Bus> busProvider,
      Provider<DashboardTracker> dashboardTrackerProvider,
      Provider<MutableLiveData<Boolean>> liveDataProvider) {
    this.contextProvider = contextProvider;
    this.heatingProfileManagerProvider = heatingProfileManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.heatingUtilsProvider = heatingUtilsProvider;
    this.busProvider = busProvider;
    this.dashboardTrackerProvider = dashboardTrackerProvider;
    this.liveDataProvider = liveDataProvider;
  }

  /**
   * Static entry point with the same effect as the constructor; it stores the seven providers
   * without calling any of them.
   */
  public static DashboardViewModelFactory create(Provider<Context> contextProvider,
      Provider<HeatingProfileManager> heatingProfileManagerProvider,
      Provider<PreferencesProvider> preferencesProvider,
      Provider<HeatingUtils> heatingUtilsProvider, Provider<Bus> busProvider,
      Provider<DashboardTracker> dashboardTrackerProvider,
      Provider<MutableLiveData<Boolean>> liveDataProvider) {
    return new DashboardViewModelFactory(contextProvider, heatingProfileManagerProvider, preferencesProvider, heatingUtilsProvider, busProvider, dashboardTrackerProvider, liveDataProvider);
  }

  /**
   * Arguments go to the HeatingAppletViewModel constructor in exactly this order: context, profile
   * manager, preferences, heating utils, bus, tracker, live data.
   */
  public static HeatingAppletViewModel newInstance(Context context,
      HeatingProfileManager heatingProfileManager, PreferencesProvider preferencesProvider,
      HeatingUtils heatingUtils, Bus bus, DashboardTracker dashboardTracker,
      MutableLiveData<Boolean> liveData) {
    return new HeatingAppletViewModel(context, heatingProfileManager, preferencesProvider, heatingUtils, bus, dashboardTracker, liveData);
  }

  @Override
  public HeatingAppletViewModel get() {
    // Providers are asked left to right, so any work they do on resolution happens in this order.
    // If one throws, the build stops before the later ones are queried.
    return newInstance(contextProvider.get(), heatingProfileManagerProvider.get(), preferencesProvider.get(), heatingUtilsProvider.get(), busProvider.get(), dashboardTrackerProvider.get(), liveDataProvider.get());
  }
}
