/*
 * Fills a DeviceMonitorDetailsFragment's presenter, utils, tracker and icon repository fields from
 * four providers. The create overloads build the injector from either provider type, wrapping
 * javax.inject providers as dagger ones. injectMembers asks each provider once per call and
 * assigns the results in a fixed order through the static inject methods, which can also be called
 * alone to set a single field.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates;

import app.monitors.MonitorPresenter;
import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker;

/**
 * Sets the four injected lateinit fields of DeviceMonitorDetailsFragment directly.
 */
public final class DeviceMonitorDetailsFragment_MembersInjector implements MembersInjector<DeviceMonitorDetailsFragment> {
  /**
   * One provider per field; get() is called on every injection, so a provider that makes new
   * objects gives each fragment its own instance.
   */
  private final Provider<MonitorPresenter> presenterProvider;
  private final Provider<Utils> utilsProvider;
  private final Provider<MonitorsTracker> trackerProvider;
  private final Provider<IconRepository> iconRepositoryProvider;

  public DeviceMonitorDetailsFragment_MembersInjector(Provider<MonitorPresenter> presenterProvider,
      Provider<Utils> utilsProvider,
      Provider<MonitorsTracker> trackerProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.utilsProvider = utilsProvider;
    this.trackerProvider = trackerProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  public static MembersInjector<DeviceMonitorDetailsFragment> create(Provider<MonitorPresenter> presenterProvider,
      Provider<Utils> utilsProvider,
      Provider<MonitorsTracker> trackerProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    return new DeviceMonitorDetailsFragment_MembersInjector(presenterProvider, utilsProvider,
        trackerProvider, iconRepositoryProvider);
  }

  /**
   * Overload for javax.inject providers; Providers.asDaggerProvider adapts each one, so the
   * instance stores only dagger providers.
   */
  public static MembersInjector<DeviceMonitorDetailsFragment> create(javax.inject.Provider<MonitorPresenter> presenterProvider,
      javax.inject.Provider<Utils> utilsProvider,
      javax.inject.Provider<MonitorsTracker> trackerProvider,
      javax.inject.Provider<IconRepository> iconRepositoryProvider) {
    return new DeviceMonitorDetailsFragment_MembersInjector(Providers.asDaggerProvider(presenterProvider),
        Providers.asDaggerProvider(utilsProvider),
        Providers.asDaggerProvider(trackerProvider),
        Providers.asDaggerProvider(iconRepositoryProvider));
  }

  @Override
  public void injectMembers(DeviceMonitorDetailsFragment instance) {
    // Each get() runs just before its assignment, so if one provider throws, the fields before it
    // are already set and the rest stay untouched.
    injectPresenter(instance, presenterProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectIconRepository(instance, iconRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so presenter, like the other three fields, must not be private in
   * the fragment.
   */
  public static void injectPresenter(DeviceMonitorDetailsFragment instance, MonitorPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(DeviceMonitorDetailsFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectTracker(DeviceMonitorDetailsFragment instance, MonitorsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectIconRepository(DeviceMonitorDetailsFragment instance, IconRepository iconRepository) {
    instance.iconRepository = iconRepository;
  }
}
