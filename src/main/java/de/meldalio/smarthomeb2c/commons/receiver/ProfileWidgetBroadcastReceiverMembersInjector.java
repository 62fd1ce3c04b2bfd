/*
 * Sets the five dependency fields of a ProfileWidgetBroadcastReceiver: the device API, home
 * presence, preferences, widget utilities and dashboard tracker. injectMembers pulls one value
 * from each provider and passes it to a static setter that only assigns the field. Because of
 * that, the setters also work on their own with values built elsewhere.
 */
package de.meldalio.smarthomeb2c.commons.receiver;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.arrival.HomePresence;
import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.WidgetUtils;
import de.meldalio.smarthomeb2c.dashboard.DashboardTracker;

public final class ProfileWidgetBroadcastReceiverMembersInjector implements MembersInjector<ProfileWidgetBroadcastReceiver> {
  @Override
  public void injectMembers(ProfileWidgetBroadcastReceiver instance) {
    // The order here is business API, presence, preferences, widget utils, tracker, which differs
    // from the declaration order of the setters below. A provider that throws stops the sequence
    // with the earlier fields already set.
    injectBusinessApi(instance, businessApiProvider.get());
    injectHomePresence(instance, homePresenceProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectWidgetUtils(instance, widgetUtilsProvider.get());
    injectDashboardTracker(instance, dashboardTrackerProvider.get());
  }


  /**
   * Assigns the tracker used to record each home state toggle.
   */
  public static void injectDashboardTracker(ProfileWidgetBroadcastReceiver instance,
      DashboardTracker dashboardTracker) {
    instance.dashboardTracker = dashboardTracker;
  }


  /**
   * businessApi is protected, unlike the other package-private fields, and this setter reaches it
   * from the same package.
   */
  public static void injectBusinessApi(ProfileWidgetBroadcastReceiver instance,
      DeviceApi businessApi) {
    instance.businessApi = businessApi;
  }


  public static void injectHomePresence(ProfileWidgetBroadcastReceiver instance,
      HomePresence homePresence) {
    instance.homePresence = homePresence;
  }


  public static void injectPreferences(ProfileWidgetBroadcastReceiver instance,
      PreferencesProvider preferences) {
    instance.preferences = preferences;
  }


  public static void injectWidgetUtils(ProfileWidgetBroadcastReceiver instance,
      WidgetUtils widgetUtils) {
    instance.widgetUtils = widgetUtils;
  }

  private final Provider<DeviceApi> businessApiProvider;

  private final Provider<HomePresence> homePresenceProvider;

  private final Provider<PreferencesProvider> preferencesProvider;

  private final Provider<WidgetUtils> widgetUtilsProvider;

  private final Provider<DashboardTracker> dashboardTrackerProvider;

  /**
   * Each provider is kept for later, and none is called during construction.
   */
  public ProfileWidgetBroadcastReceiverMembersInjector(Provider<DeviceApi> businessApiProvider,
      Provider<HomePresence> homePresenceProvider, Provider<PreferencesProvider> preferencesProvider,
      Provider<WidgetUtils> widgetUtilsProvider,
      Provider<DashboardTracker> dashboardTrackerProvider) {
    this.businessApiProvider = businessApiProvider;
    this.homePresenceProvider = homePresenceProvider;
    this.preferencesProvider = preferencesProvider;
    this.widgetUtilsProvider = widgetUtilsProvider;
    this.dashboardTrackerProvider = dashboardTrackerProvider;
  }
}
