/*
 * Dagger members injector that sets the config and web-helper fields of
 * GatewaySetupWebViewFragment from two providers.
 */
package de.meldalio.smarthomeb2c.activation.gateway.setup;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.ConfigStrings;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;

import javax.inject.Provider;

public final class GatewaySetupWebViewFragmentMembersInjector implements MembersInjector<GatewaySetupWebViewFragment> {
  /**
   * Supplies the ConfigStrings value stored in the fragment's urlProvider field.
   */
  private final Provider<ConfigStrings> urlProviderProvider;
  private final Provider<WebUtils> webUtilsProvider;

  public GatewaySetupWebViewFragmentMembersInjector(Provider<ConfigStrings> urlProviderProvider,
                                                    Provider<WebUtils> webUtilsProvider) {
    this.urlProviderProvider = urlProviderProvider;
    this.webUtilsProvider = webUtilsProvider;
  }

  @Override
  public void injectMembers(GatewaySetupWebViewFragment instance) {
    // Sets the URL config before the web helper, each from a fresh provider call.
    injectUrlProvider(instance, urlProviderProvider.get());
    injectWebUtils(instance, webUtilsProvider.get());
  }

  public static void injectUrlProvider(GatewaySetupWebViewFragment instance,
      ConfigStrings urlProvider) {
    instance.urlProvider = urlProvider;
  }

  /**
   * Writes the package-private webUtils2 field directly; injectUrlProvider does the same for
   * urlProvider.
   */
  public static void injectWebUtils(GatewaySetupWebViewFragment instance, WebUtils utils) {
    instance.webUtils2 = utils;
  }
}
