/*
 * Builds ActivationCodeViewModelFactory instances for dependency injection. It keeps one provider
 * per dependency, and get pulls a value from each of the seven. Those values go to newInstance,
 * which calls the package-private factory constructor in the same parameter order. newInstance can
 * also be called directly with ready objects, without going through the providers.
 */
package de.meldalio.smarthomeb2c.activation.gateway.activationCode;

import dagger.internal.Provider;

import app.activation.ActivationParamsSelector;
import analytics.tracking.ActivationTracker;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.EnableGatewayApplication;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.SendGatewayActivationCode;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class ActivationCodeViewModelFactory_Factory implements dagger.internal.Factory<ActivationCodeViewModel.ActivationCodeViewModelFactory> {
  /**
   * These providers are stored unresolved, so no dependency is created until get is called.
   */
  private final Provider<DiscoverDevices> discoverDevicesProvider;
  private final Provider<GatewayActivationCodeRedeemer> redeemerProvider;
  private final Provider<SendGatewayActivationCode> sendCodeProvider;
  private final Provider<EnableGatewayApplication> enableGatewayProvider;
  private final Provider<ActivationParamsSelector> activationParamsSelectorProvider;
  private final Provider<ActivationTracker> trackerProvider;
  private final Provider<SentryHelper> sentryHelperProvider;

  public ActivationCodeViewModelFactory_Factory(Provider<DiscoverDevices> discoverDevicesProvider,
      Provider<GatewayActivationCodeRedeemer> redeemerProvider,
      Provider<SendGatewayActivationCode> sendCodeProvider,
      Provider<EnableGatewayApplication> enableGatewayProvider,
      Provider<ActivationParamsSelector> activationParamsSelectorProvider,
      Provider<ActivationTracker> trackerProvider,
      Provider<SentryHelper> sentryHelperProvider) {
    this.discoverDevicesProvider = discoverDevicesProvider;
    this.redeemerProvider = redeemerProvider;
    this.sendCodeProvider = sendCodeProvider;
    this.enableGatewayProvider = enableGatewayProvider;
    this.activationParamsSelectorProvider = activationParamsSelectorProvider;
    this.trackerProvider = trackerProvider;
    this.sentryHelperProvider = sentryHelperProvider;
  }

  @Override
  public ActivationCodeViewModel.ActivationCodeViewModelFactory get() {
    // Every call resolves all seven providers again and builds a new factory. Whether the
    // dependencies themselves are fresh depends on each provider's scope. This matters because the
    // factory is handed to ViewModelProvider and reused by every view model it creates.
    return newInstance(discoverDevicesProvider.get(),
        redeemerProvider.get(),
        sendCodeProvider.get(),
        enableGatewayProvider.get(),
        activationParamsSelectorProvider.get(),
        trackerProvider.get(),
        sentryHelperProvider.get());
  }

  public static ActivationCodeViewModel.ActivationCodeViewModelFactory newInstance(
      DiscoverDevices discoverDevices, GatewayActivationCodeRedeemer redeemer,
      SendGatewayActivationCode sendCode, EnableGatewayApplication enableGateway,
      ActivationParamsSelector activationParamsSelector, ActivationTracker tracker,
      SentryHelper sentryHelper) {
    // The factory constructor is reachable only because this class shares its package. The
    // arguments follow its parameter order: discovery, redeemer, send, enable, params selector,
    // tracker, then Sentry helper.
    return new ActivationCodeViewModel.ActivationCodeViewModelFactory(discoverDevices, redeemer,
        sendCode, enableGateway, activationParamsSelector, tracker, sentryHelper);
  }
}
