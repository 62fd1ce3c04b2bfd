/*
 * Fills a DevicesMonitorConfigFragment's presenter, utils, tracker and icon repository fields from
 * four providers, with a RoomSetupPresenter as the presenter. Either provider type is accepted by
 * create, and javax.inject providers are wrapped as dagger ones first. injectMembers takes one
 * value from each provider per call and assigns them in a fixed order through the static inject
 * methods, which also work alone for a single field.
 */
package de.meldalio.smarthomeb2c.dashboard.monitoring.devicestates;

import app.monitors.RoomSetupPresenter;
import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.dashboard.monitoring.MonitorsTracker;

/**
 * Sets the four injected lateinit fields of DevicesMonitorConfigFragment directly.
 */
public final class DevicesMonitorConfigFragment_MembersInjector implements MembersInjector<DevicesMonitorConfigFragment> {
  /**
   * get() is called on these at every injection, so whether fragments share an object depends on
   * how each provider was bound.
   */
  private final Provider<RoomSetupPresenter> presenterProvider;
  private final Provider<Utils> utilsProvider;
  private final Provider<MonitorsTracker> trackerProvider;
  private final Provider<IconRepository> iconRepositoryProvider;

  public DevicesMonitorConfigFragment_MembersInjector(Provider<RoomSetupPresenter> presenterProvider,
      Provider<Utils> utilsProvider,
      Provider<MonitorsTracker> trackerProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    this.presenterProvider = presenterProvider;
    this.utilsProvider = utilsProvider;
    this.trackerProvider = trackerProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  public static MembersInjector<DevicesMonitorConfigFragment> create(Provider<RoomSetupPresenter> presenterProvider,
      Provider<Utils> utilsProvider,
      Provider<MonitorsTracker> trackerProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    return new DevicesMonitorConfigFragment_MembersInjector(presenterProvider, utilsProvider,
        trackerProvider, iconRepositoryProvider);
  }

  /**
   * Overload for javax.inject providers; Providers.asDaggerProvider adapts each one, so both
   * create methods end in the same constructor.
   */
  public static MembersInjector<DevicesMonitorConfigFragment> create(javax.inject.Provider<RoomSetupPresenter> presenterProvider,
      javax.inject.Provider<Utils> utilsProvider,
      javax.inject.Provider<MonitorsTracker> trackerProvider,
      javax.inject.Provider<IconRepository> iconRepositoryProvider) {
    return new DevicesMonitorConfigFragment_MembersInjector(Providers.asDaggerProvider(presenterProvider),
        Providers.asDaggerProvider(utilsProvider),
        Providers.asDaggerProvider(trackerProvider),
        Providers.asDaggerProvider(iconRepositoryProvider));
  }

  @Override
  public void injectMembers(DevicesMonitorConfigFragment instance) {
    // Presenter first, icon repository last; a provider that throws leaves the fields after it
    // unset.
    injectPresenter(instance, presenterProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectIconRepository(instance, iconRepositoryProvider.get());
  }

  /**
   * A direct field write, so the fragment's presenter field, like the other three, must be
   * reachable from this package.
   */
  public static void injectPresenter(DevicesMonitorConfigFragment instance, RoomSetupPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(DevicesMonitorConfigFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectTracker(DevicesMonitorConfigFragment instance, MonitorsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectIconRepository(DevicesMonitorConfigFragment instance, IconRepository iconRepository) {
    instance.iconRepository = iconRepository;
  }
}
