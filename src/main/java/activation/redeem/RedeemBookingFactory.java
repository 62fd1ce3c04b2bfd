/*
 * Dagger factory that builds a BookingRedeemViewModel from seven injected providers. The
 * constructor and create only store the providers, and nothing is resolved until get is called.
 * get then pulls one value from each provider and passes them to newInstance, in the order the
 * view model constructor expects. newInstance can also be called directly with ready-made
 * dependencies, which skips the providers entirely.
 */
package activation.redeem;

import dagger.internal.Factory;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.activation.gateway.activationCode.GatewayActivationCodeRedeemer;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.GetBasicBookingData;
import de.meldalio.smarthomeb2c.commons.util.DeepLinkParser2;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import analytics.tracking.AuthenticationTracker;

import service.factories.FormTemplateGenerator;

public final class RedeemBookingFactory implements Factory<BookingRedeemViewModel> {
    /**
     * Providers are kept instead of their values, so each get resolves the dependencies again.
     * Whether that yields fresh or shared objects depends on how each provider is bound. Fields
     * follow the constructor parameter order.
     */
    private final Provider<GetBasicBookingData> useCase;
    private final Provider<GatewayActivationCodeRedeemer> activationCodeGateway;
    private final Provider<DeepLinkParser2> utils;
    private final Provider<BookingDataValidator> dependency;
    private final Provider<AuthenticationTracker> timer;
    private final Provider<NetworkManager> networkManager;
    private final Provider<FormTemplateGenerator> apiService;

    /**
     * Stores the providers without calling them, so building the factory constructs none of the
     * dependencies.
     */
    public RedeemBookingFactory(
            Provider<GetBasicBookingData> useCaseProvider,
            Provider<GatewayActivationCodeRedeemer> activationCodeGatewayProvider,
            Provider<DeepLinkParser2> utilsProvider,
            Provider<BookingDataValidator> dependencyProvider,
            Provider<AuthenticationTracker> timerProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<FormTemplateGenerator> apiServiceProvider
    ) {
        this.useCase = useCaseProvider;
        this.activationCodeGateway = activationCodeGatewayProvider;
        this.utils = utilsProvider;
        this.dependency = dependencyProvider;
        this.timer = timerProvider;
        this.networkManager = networkManagerProvider;
        this.apiService = apiServiceProvider;
    }

    /**
     * Static entry point that does exactly what the constructor does.
     */
    public static RedeemBookingFactory create(
            Provider<GetBasicBookingData> useCaseProvider,
            Provider<GatewayActivationCodeRedeemer> activationCodeGatewayProvider,
            Provider<DeepLinkParser2> utilsProvider,
            Provider<BookingDataValidator> dependencyProvider,
            Provider<AuthenticationTracker> timerProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<FormTemplateGenerator> apiServiceProvider
    ) {
        return new RedeemBookingFactory(useCaseProvider, activationCodeGatewayProvider, utilsProvider, dependencyProvider, timerProvider, networkManagerProvider, apiServiceProvider);
    }

    /**
     * Passes the arguments straight to the view model constructor. Every parameter has a distinct
     * type, so misordered arguments fail to compile instead of wiring the wrong dependency.
     */
    public static BookingRedeemViewModel newInstance(
            GetBasicBookingData getBasicBookingData,
            GatewayActivationCodeRedeemer gatewayActivationCodeRedeemer,
            DeepLinkParser2 deepLinkParser,
            BookingDataValidator bookingDataValidator,
            AuthenticationTracker activationAuthTimer,
            NetworkManager networkManager,
            FormTemplateGenerator formTemplateGenerator
    ) {
        return new BookingRedeemViewModel(getBasicBookingData, gatewayActivationCodeRedeemer, deepLinkParser, bookingDataValidator, activationAuthTimer, networkManager, formTemplateGenerator);
    }

    /**
     * Calls each provider's get exactly once per invocation, in field order, so all seven
     * dependencies exist before the view model is built. An exception from any provider aborts
     * construction and produces no view model.
     */
    @Override
    public BookingRedeemViewModel get() {
        return newInstance(this.useCase.get(), this.activationCodeGateway.get(), this.utils.get(), this.dependency.get(), this.timer.get(), this.networkManager.get(), this.apiService.get());
    }
}
