/*
 * Dagger members injector that fills the package-private presenter and utils fields of a
 * FoundGatewayFragment. injectMembers calls get() on each Provider at every injection and assigns
 * the results through static helpers, which can also be called on their own.
 */
package de.meldalio.smarthomeb2c.activation.gateway.found;

import app.presentation2.GatewaySelectionPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

import javax.inject.Provider;

public final class FoundGatewayFragmentInjector implements MembersInjector<FoundGatewayFragment> {
  private final Provider<GatewaySelectionPresenter> presenterProvider;
  private final Provider<Utils> utilsProvider;

  public FoundGatewayFragmentInjector(Provider<GatewaySelectionPresenter> presenterProvider,
      Provider<Utils> utilsProvider) {
    this.presenterProvider = presenterProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(FoundGatewayFragment instance) {
    // Both fields have to be set before the fragment's onCreate calls presenter.bindView.
    injectPresenter(instance, presenterProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectPresenter(FoundGatewayFragment instance,
      GatewaySelectionPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUtils(FoundGatewayFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
