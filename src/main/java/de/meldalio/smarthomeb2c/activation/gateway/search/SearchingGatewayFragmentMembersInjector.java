/*
 * Dagger members injector that fills the navigator and presenter fields of
 * SearchingGatewayFragment from two providers.
 */
package de.meldalio.smarthomeb2c.activation.gateway.search;

import dagger.MembersInjector;

import gateway.discovery.GatewayDiscoveryPresenter;

import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

import javax.inject.Provider;

public final class SearchingGatewayFragmentMembersInjector implements MembersInjector<SearchingGatewayFragment> {
  private final Provider<GatewayDiscoveryPresenter> presenterProvider;
  private final Provider<AppScreenNavigator> dialogHelperProvider;

  public SearchingGatewayFragmentMembersInjector(Provider<GatewayDiscoveryPresenter> presenterProvider,
                                                 Provider<AppScreenNavigator> dialogHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.dialogHelperProvider = dialogHelperProvider;
  }

  /**
   * Takes a fresh value from each provider on every call and sets the navigator before the
   * presenter.
   */
  @Override
  public void injectMembers(SearchingGatewayFragment instance) {
    injectDialogHelper(instance, dialogHelperProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class
   * sits in the same package; the same holds for injectPresenter.
   */
  public static void injectDialogHelper(SearchingGatewayFragment instance,
      AppScreenNavigator helper) {
    instance.dialogHelper = helper;
  }

  public static void injectPresenter(SearchingGatewayFragment instance,
      GatewayDiscoveryPresenter presenter) {
    instance.presenter = presenter;
  }
}
