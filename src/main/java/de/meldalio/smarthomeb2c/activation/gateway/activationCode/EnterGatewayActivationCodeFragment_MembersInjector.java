/*
 * Fills the three injected fields of EnterGatewayActivationCodeFragment. injectMembers takes one
 * value from each provider and writes it through the static inject methods. Those methods set the
 * package-private fields directly, with no other logic.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activationCode;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

public final class EnterGatewayActivationCodeFragment_MembersInjector implements MembersInjector<EnterGatewayActivationCodeFragment> {
  private final Provider<SentryHelper> sentryHelperProvider;
  private final Provider<ActivationCodeViewModel.ActivationCodeViewModelFactory> viewModelFactoryProvider;
  private final Provider<AppScreenNavigator> navigatorProvider;

  public EnterGatewayActivationCodeFragment_MembersInjector(Provider<SentryHelper> sentryHelperProvider,
      Provider<ActivationCodeViewModel.ActivationCodeViewModelFactory> viewModelFactoryProvider,
      Provider<AppScreenNavigator> navigatorProvider) {
    this.sentryHelperProvider = sentryHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(EnterGatewayActivationCodeFragment instance) {
    // viewModelFactory must be in place before the fragment's onCreate asks ViewModelProvider for
    // the view model. That request happens right after injection returns.
    injectSentryHelper(instance, sentryHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectSentryHelper(EnterGatewayActivationCodeFragment instance, SentryHelper sentryHelper) {
    instance.sentryHelper = sentryHelper;
  }

  /**
   * The parameter is typed Object and cast here. Passing anything other than an
   * ActivationCodeViewModelFactory therefore fails with a ClassCastException at this call rather
   * than at compile time.
   */
  public static void injectViewModelFactory(EnterGatewayActivationCodeFragment instance, Object viewModelFactory) {
    instance.viewModelFactory = (ActivationCodeViewModel.ActivationCodeViewModelFactory) viewModelFactory;
  }

  public static void injectNavigator(EnterGatewayActivationCodeFragment instance, AppScreenNavigator navigator) {
    instance.navigator = navigator;
  }
}
