/*
 * Dagger members injector that sets the navigator, tracker and view-model factory fields of
 * GatewayActivationSuccessFragment from three providers.
 */
package de.meldalio.smarthomeb2c.activation.gateway.success;

import viewmodel.GatewayActivationSuccessViewModel;

import analytics.tracking.ActivationTracker;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

import javax.inject.Provider;

public final class GatewayActivationSuccessFragmentMembersInjector implements MembersInjector<GatewayActivationSuccessFragment> {
  private final Provider<AppScreenNavigator> dialogHelperProvider;
  private final Provider<ActivationTracker> navigatorProvider;
  /**
   * The factory must be injected before onCreate builds the view model from it.
   */
  private final Provider<ViewModelFactory<GatewayActivationSuccessViewModel>> viewModelFactoryProvider;

  /**
   * Takes one provider per injected field.
   */
  public GatewayActivationSuccessFragmentMembersInjector(
      Provider<AppScreenNavigator> dialogHelperProvider,
      Provider<ActivationTracker> navigatorProvider,
      Provider<ViewModelFactory<GatewayActivationSuccessViewModel>> viewModelFactoryProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.navigatorProvider = navigatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(GatewayActivationSuccessFragment instance) {
    // Fills the three fields in order, each from a fresh provider call.
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectDialogHelper(GatewayActivationSuccessFragment instance,
      AppScreenNavigator helper) {
    instance.dialogHelper = helper;
  }

  /**
   * Stores the ActivationTracker in the field named navigator.
   */
  public static void injectNavigator(GatewayActivationSuccessFragment instance,
      ActivationTracker iActivationTracking) {
    instance.navigator = iActivationTracking;
  }

  /**
   * Like the other two static helpers, assigns a package-private field directly, which needs this
   * class to be in the fragment's package.
   */
  public static void injectViewModelFactory(GatewayActivationSuccessFragment instance,
      ViewModelFactory<GatewayActivationSuccessViewModel> factory) {
    instance.viewModelFactory = factory;
  }
}
