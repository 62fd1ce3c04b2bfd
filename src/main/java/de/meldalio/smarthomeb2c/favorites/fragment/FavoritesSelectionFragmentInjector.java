/*
 * Fills the favourites fragment's six package-private fields from javax.inject Providers: the
 * favourites manager, item factory, analytics tracker, utils, paired-state source and icon
 * repository. create wraps the providers in an injector. injectMembers takes one value from each
 * provider in field order and hands it to a public static setter, and each setter can also be
 * called alone.
 */
package de.meldalio.smarthomeb2c.favorites.fragment;

import app.favorites2.FavoritesManager;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.dashboard.HasBoxDevices;

import app.dashboard.DeviceItemFactory;

import de.meldalio.smarthomeb2c.commons.util.AnalyticsTracker;

import javax.inject.Provider;

public final class FavoritesSelectionFragmentInjector implements MembersInjector<FavoritesSelectionFragment> {
  private final Provider<FavoritesManager> favoritesRepositoryProvider;
  private final Provider<DeviceItemFactory> preferencesProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;
  private final Provider<Utils> utilsProvider;
  private final Provider<HasBoxDevices> boxDevicesProvider;
  private final Provider<IconRepository> iconRepositoryProvider;

  /**
   * Private constructor, so instances come only from create, which takes the providers in the same
   * order.
   */
  private FavoritesSelectionFragmentInjector(Provider<FavoritesManager> favoritesRepositoryProvider,
      Provider<DeviceItemFactory> preferencesProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<Utils> utilsProvider, Provider<HasBoxDevices> boxDevicesProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    this.favoritesRepositoryProvider = favoritesRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.utilsProvider = utilsProvider;
    this.boxDevicesProvider = boxDevicesProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  public static MembersInjector<FavoritesSelectionFragment> create(Provider<FavoritesManager> favoritesRepositoryProvider,
      Provider<DeviceItemFactory> preferencesProvider, Provider<AnalyticsTracker> analyticsProvider,
      Provider<Utils> utilsProvider, Provider<HasBoxDevices> boxDevicesProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    return new FavoritesSelectionFragmentInjector(favoritesRepositoryProvider, preferencesProvider, analyticsProvider,
        utilsProvider, boxDevicesProvider, iconRepositoryProvider);
  }

  /**
   * Every call asks each provider again, so each fragment instance gets the values its bindings
   * return at that moment.
   */
  public void injectMembers(FavoritesSelectionFragment instance) {
    FavoritesSelectionFragmentInjector.injectFavoritesRepository(instance, favoritesRepositoryProvider.get());
    FavoritesSelectionFragmentInjector.injectPreferences(instance, preferencesProvider.get());
    FavoritesSelectionFragmentInjector.injectAnalytics(instance, analyticsProvider.get());
    FavoritesSelectionFragmentInjector.injectUtils(instance, utilsProvider.get());
    FavoritesSelectionFragmentInjector.injectBoxDevices(instance, boxDevicesProvider.get());
    FavoritesSelectionFragmentInjector.injectIconRepository(instance, iconRepositoryProvider.get());
  }

  public static void injectFavoritesRepository(FavoritesSelectionFragment instance,
      FavoritesManager favoritesRepository) {
    instance.favoritesRepository = favoritesRepository;
  }

  /**
   * The field is named preferences but holds a DeviceItemFactory, and the view model factory
   * receives it under that name.
   */
  public static void injectPreferences(FavoritesSelectionFragment instance, DeviceItemFactory preferences) {
    instance.preferences = preferences;
  }

  /**
   * The analytics field is set here, though the fragment's shown code never reads it.
   */
  public static void injectAnalytics(FavoritesSelectionFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }

  public static void injectUtils(FavoritesSelectionFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectBoxDevices(FavoritesSelectionFragment instance, HasBoxDevices boxDevices) {
    instance.boxDevices = boxDevices;
  }

  public static void injectIconRepository(FavoritesSelectionFragment instance, IconRepository iconRepository) {
    instance.iconRepository = iconRepository;
  }
}
