/*
 * Provides HouseSitterViewModel objects to Dagger, built from an Android Context, a
 * HouseSitterManager, an Otto event Bus and a DashboardTracker. Each get() pulls one value from
 * each of the four providers and constructs a new view model. Any sharing of the bus or manager
 * between view models comes from how those providers are bound, not from this factory.
 */
package dashboard.inject;

import dagger.internal.Factory;

import android.content.Context;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.dashboard.DashboardTracker;

import housesitter.HouseSitterManager;

public final class DashboardFactory implements Factory<HouseSitterViewModel> {
  private final Provider<Context> contextProvider;

  /**
   * settingsProvider supplies the HouseSitterManager, which newInstance passes on as the view
   * model's second constructor argument.
   */
  private final Provider<HouseSitterManager> settingsProvider;

  private final Provider<Bus> busProvider;

  private final Provider<DashboardTracker> trackerProvider;

  public DashboardFactory(Provider<Context> contextProvider,
      Provider<HouseSitterManager> settingsProvider, Provider<Bus> busProvider,
      Provider<DashboardTracker> trackerProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.busProvider = busProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public HouseSitterViewModel get() {
    return newInstance(contextProvider.get(), settingsProvider.get(), busProvider.get(), trackerProvider.get());
  }

  public static DashboardFactory create(
      Provider<Context> contextProvider, Provider<HouseSitterManager> settingsProvider,
      Provider<Bus> busProvider, Provider<DashboardTracker> trackerProvider) {
    return new DashboardFactory(contextProvider, settingsProvider, busProvider, trackerProvider);
  }

  public static HouseSitterViewModel newInstance(Context context, HouseSitterManager houseSitterManager, Bus bus, DashboardTracker tracker) {
    return new HouseSitterViewModel(context, houseSitterManager, bus, tracker);
  }
}
