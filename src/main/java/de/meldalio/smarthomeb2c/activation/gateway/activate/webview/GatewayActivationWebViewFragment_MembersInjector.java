/*
 * Fills the presenter field of a GatewayActivationWebViewAbstractFragment. injectMembers takes a
 * WebViewPresenter from the provider and hands it to injectPresenter, which writes the
 * package-private field directly.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activate.webview;

import dagger.MembersInjector;
import dagger.internal.Provider;

import presentation.WebViewPresenter;

public final class GatewayActivationWebViewFragment_MembersInjector implements MembersInjector<GatewayActivationWebViewAbstractFragment> {
  private final Provider<WebViewPresenter> presenterProvider;

  public GatewayActivationWebViewFragment_MembersInjector(Provider<WebViewPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(GatewayActivationWebViewAbstractFragment instance) {
    // The provider is queried on every injection, so whether fragments share a presenter depends
    // on its scope.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GatewayActivationWebViewAbstractFragment instance, WebViewPresenter childPresenter) {
    instance.presenter = childPresenter;
  }
}
