/*
 * Dagger members injector that sets the tracker and navigator fields of an
 * AbstractGatewayInstructionsFragment. injectMembers calls get() on each Provider at every
 * injection.
 */
package de.meldalio.smarthomeb2c.activation.gateway.instructions;

import analytics.tracking.ActivationTracker;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

import javax.inject.Provider;

public final class AbstractGatewayInstructionsFragmentInjector implements MembersInjector<AbstractGatewayInstructionsFragment> {
  private final Provider<ActivationTracker> presenterProvider;
  private final Provider<AppScreenNavigator> dialogsProvider;

  public AbstractGatewayInstructionsFragmentInjector(Provider<ActivationTracker> presenterProvider,
      Provider<AppScreenNavigator> dialogsProvider) {
    this.presenterProvider = presenterProvider;
    this.dialogsProvider = dialogsProvider;
  }

  @Override
  public void injectMembers(AbstractGatewayInstructionsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  /**
   * Takes an Object and casts it, so passing anything that is not an
   * AbstractGatewayInstructionsFragment fails with a ClassCastException.
   */
  public static void injectPresenter(Object instance, ActivationTracker presenter) {
    ((AbstractGatewayInstructionsFragment) instance).presenter = presenter;
  }

  /**
   * Follows the same cast rule as injectPresenter; the navigator ends up in the field named
   * dialogs.
   */
  public static void injectDialogs(Object instance, AppScreenNavigator dialogs) {
    AbstractGatewayInstructionsFragment object = (AbstractGatewayInstructionsFragment) instance;
    object.dialogs = dialogs;
  }
}
