/*
 * Dagger members injector for the automations overview fragment, holding one provider per @Inject
 * field. create passes the eight providers to the private constructor. injectMembers pulls a value
 * from each provider and writes it through the matching static method, in this order: utils, bus,
 * layout configuration, dialog helper, dialog manager, limit checker, view model factory, tracker.
 * The static methods assign the package-private fields directly, so they only work for code in the
 * fragment's package.
 */
package de.meldalio.smarthomeb2c.automations.overview;

import app.automation3.AutomationListViewModel;
import app.automation.rules.AutomationLimitChecker;

import com.squareup.otto.Bus;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.tracking.Tracker;

import javax.inject.Provider;

public final class AutomationsOverviewFragmentMembersInjector implements MembersInjector<AutomationsOverviewFragment> {
  /**
   * The arguments follow the constructor's parameter order exactly.
   */
  public static MembersInjector<AutomationsOverviewFragment> create(Provider<Utils> utilsProvider,
      Provider<Bus> busProvider, Provider<LayoutConfiguration> layoutConfigurationProvider,
      Provider<AppDialogController> dialogHelperProvider,
      Provider<AppScreenNavigator> dialogManagerProvider,
      Provider<AutomationLimitChecker> layoutModeProvider,
      Provider<ViewModelFactory<AutomationListViewModel>> viewModelFactoryProvider,
      Provider<Tracker> trackerProvider) {
    return new AutomationsOverviewFragmentMembersInjector(utilsProvider, busProvider, layoutConfigurationProvider, dialogHelperProvider, dialogManagerProvider, layoutModeProvider, viewModelFactoryProvider, trackerProvider);
  }

  @Override
  public void injectMembers(AutomationsOverviewFragment instance) {
    // Each call asks its provider again, so every injection can receive a different instance
    // unless the provider is scoped.
    injectUtils(instance, utilsProvider.get());
    injectBus(instance, busProvider.get());
    injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectDialogManager(instance, dialogManagerProvider.get());
    injectLayoutMode(instance, layoutModeProvider.get());
    // The factory is injected, not the view model. The fragment builds the view model itself
    // through ViewModelProvider.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // The tracker comes last. The fragment uses it only when sending swipe and delete events.
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * These static setters let code in this package set a single field without running a full
   * injection.
   */
  public static void injectUtils(AutomationsOverviewFragment instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectBus(AutomationsOverviewFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectLayoutConfiguration(AutomationsOverviewFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  /**
   * dialogHelper receives an AppDialogController, while dialogManager below receives an
   * AppScreenNavigator. The field names do not follow the types.
   */
  public static void injectDialogHelper(AutomationsOverviewFragment instance,
      AppDialogController dialogHelper) {
    instance.dialogHelper = dialogHelper;
  }

  public static void injectDialogManager(AutomationsOverviewFragment instance,
      AppScreenNavigator dialogManager) {
    instance.dialogManager = dialogManager;
  }

  /**
   * The field named layoutMode holds the limit checker that is consulted before the rule dialog
   * opens.
   */
  public static void injectLayoutMode(AutomationsOverviewFragment instance,
      AutomationLimitChecker layoutMode) {
    instance.layoutMode = layoutMode;
  }

  public static void injectViewModelFactory(AutomationsOverviewFragment instance,
      ViewModelFactory<AutomationListViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectTracker(AutomationsOverviewFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }

  /**
   * The providers are final and set once in the constructor, so an injector always draws from the
   * same eight sources.
   */
  private final Provider<Utils> utilsProvider;

  private final Provider<Bus> busProvider;

  private final Provider<LayoutConfiguration> layoutConfigurationProvider;

  private final Provider<AppDialogController> dialogHelperProvider;

  private final Provider<AppScreenNavigator> dialogManagerProvider;

  private final Provider<AutomationLimitChecker> layoutModeProvider;

  private final Provider<ViewModelFactory<AutomationListViewModel>> viewModelFactoryProvider;

  private final Provider<Tracker> trackerProvider;

  private AutomationsOverviewFragmentMembersInjector(Provider<Utils> utilsProvider,
      Provider<Bus> busProvider, Provider<LayoutConfiguration> layoutConfigurationProvider,
      Provider<AppDialogController> dialogHelperProvider,
      Provider<AppScreenNavigator> dialogManagerProvider,
      Provider<AutomationLimitChecker> layoutModeProvider,
      Provider<ViewModelFactory<AutomationListViewModel>> viewModelFactoryProvider,
      Provider<Tracker> trackerProvider) {
    // Null checks run only when Java assertions are enabled. With assertions off, a null provider
    // surfaces as a NullPointerException in injectMembers.
    assert utilsProvider != null;
    this.utilsProvider = utilsProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
    assert layoutConfigurationProvider != null;
    this.layoutConfigurationProvider = layoutConfigurationProvider;
    assert dialogHelperProvider != null;
    this.dialogHelperProvider = dialogHelperProvider;
    assert dialogManagerProvider != null;
    this.dialogManagerProvider = dialogManagerProvider;
    assert layoutModeProvider != null;
    this.layoutModeProvider = layoutModeProvider;
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }
}
