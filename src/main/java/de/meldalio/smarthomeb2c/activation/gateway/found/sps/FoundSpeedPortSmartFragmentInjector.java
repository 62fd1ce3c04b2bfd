/*
 * Dagger members injector that places a GatewayActivationPresenter and an AppScreenNavigator into
 * a FoundSpeedPortSmartFragment. injectMembers calls get() on both providers at every injection
 * and assigns the results through static helpers, which can also be used on their own.
 */
package de.meldalio.smarthomeb2c.activation.gateway.found.sps;

import app.gateway.GatewayActivationPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

import javax.inject.Provider;

public final class FoundSpeedPortSmartFragmentInjector implements MembersInjector<FoundSpeedPortSmartFragment> {
  private final Provider<GatewayActivationPresenter> presenterProvider;
  /**
   * Provides the AppScreenNavigator that the fragment keeps in its field named dialogs.
   */
  private final Provider<AppScreenNavigator> dialogsProvider;

  public FoundSpeedPortSmartFragmentInjector(Provider<GatewayActivationPresenter> presenterProvider,
      Provider<AppScreenNavigator> dialogsProvider) {
    this.presenterProvider = presenterProvider;
    this.dialogsProvider = dialogsProvider;
  }

  @Override
  public void injectMembers(FoundSpeedPortSmartFragment instance) {
    // Both fields must be set before the fragment's onCreate calls presenter.bindView.
    injectPresenter(instance, presenterProvider.get());
    injectDialogs(instance, dialogsProvider.get());
  }

  public static void injectPresenter(FoundSpeedPortSmartFragment instance,
      GatewayActivationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectDialogs(FoundSpeedPortSmartFragment instance, AppScreenNavigator dialogs) {
    instance.dialogs = dialogs;
  }
}
