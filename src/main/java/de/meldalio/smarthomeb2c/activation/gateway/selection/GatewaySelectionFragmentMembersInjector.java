/*
 * Dagger members injector that fills the navigator and tracker fields of GatewaySelectionFragment
 * from two providers.
 */
package de.meldalio.smarthomeb2c.activation.gateway.selection;

import analytics.tracking.ActivationTracker;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

import javax.inject.Provider;

public final class GatewaySelectionFragmentMembersInjector implements MembersInjector<GatewaySelectionFragment> {
  private final Provider<AppScreenNavigator> dialogHelperProvider;
  /**
   * Supplies the value that injectListener writes into the tracker field.
   */
  private final Provider<ActivationTracker> listenerProvider;

  public GatewaySelectionFragmentMembersInjector(Provider<AppScreenNavigator> dialogHelperProvider,
                                                 Provider<ActivationTracker> listenerProvider) {
    this.dialogHelperProvider = dialogHelperProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public void injectMembers(GatewaySelectionFragment instance) {
    // Sets the navigator first, then the tracker, each from a fresh provider call.
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static void injectDialogHelper(GatewaySelectionFragment instance,
      AppScreenNavigator helper) {
    instance.dialogHelper = helper;
  }

  /**
   * Assigns the package-private tracker field directly, as injectDialogHelper does for the
   * navigator.
   */
  public static void injectListener(GatewaySelectionFragment instance,
      ActivationTracker listener) {
    instance.tracker = listener;
  }
}
