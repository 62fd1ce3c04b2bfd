/*
 * Dagger factory that builds a StartBasicBookingViewModel from six injected providers. The
 * constructor and create only store the providers. get resolves each one and passes the values to
 * newInstance in constructor order, producing a new view model each time. newInstance can be
 * called directly with ready-made dependencies instead.
 */
package activation.redeem;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.di6.DeviceRepository;

import de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingViewModel;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.account.GetBasicBookingData;
import de.meldalio.smarthomeb2c.commons.util.DeepLinkParser;
import de.meldalio.smarthomeb2c.commons.util.DeepLinkParser2;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import service.factories.FormTemplateGenerator;

public final class StartBookingFactory implements Factory<StartBasicBookingViewModel> {
    private final Provider<GetBasicBookingData> useCase;
    private final Provider<DeviceRepository> dataSource;
    /**
     * Holds the DeepLinkParser provider, while the next field holds the separate DeepLinkParser2
     * provider. Both are passed on, as two distinct constructor arguments.
     */
    private final Provider<DeepLinkParser> settings;
    private final Provider<DeepLinkParser2> session;
    private final Provider<NetworkManager> networkManager;
    private final Provider<FormTemplateGenerator> api;

    /**
     * Stores the providers without calling them, so creating the factory constructs none of the
     * dependencies.
     */
    public StartBookingFactory(
            Provider<GetBasicBookingData> useCaseProvider,
            Provider<DeviceRepository> dataSourceProvider,
            Provider<DeepLinkParser> settingsProvider,
            Provider<DeepLinkParser2> sessionProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<FormTemplateGenerator> apiProvider
    ) {
        this.useCase = useCaseProvider;
        this.dataSource = dataSourceProvider;
        this.settings = settingsProvider;
        this.session = sessionProvider;
        this.networkManager = networkManagerProvider;
        this.api = apiProvider;
    }

    public static StartBookingFactory create(
            Provider<GetBasicBookingData> useCaseProvider,
            Provider<DeviceRepository> dataSourceProvider,
            Provider<DeepLinkParser> settingsProvider,
            Provider<DeepLinkParser2> sessionProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<FormTemplateGenerator> apiProvider
    ) {
        return new StartBookingFactory(useCaseProvider, dataSourceProvider, settingsProvider, sessionProvider, networkManagerProvider, apiProvider);
    }

    /**
     * Argument types are all distinct, including DeepLinkParser and DeepLinkParser2, so a wrong
     * argument order is a compile error rather than a silent miswiring.
     */
    public static StartBasicBookingViewModel newInstance(
            GetBasicBookingData getBasicBookingData,
            DeviceRepository deviceRepository,
            DeepLinkParser deepLinkParser,
            DeepLinkParser2 deepLinkParser2,
            NetworkManager networkManager,
            FormTemplateGenerator formTemplateGenerator
    ) {
        return new StartBasicBookingViewModel(getBasicBookingData, deviceRepository, deepLinkParser, deepLinkParser2, networkManager, formTemplateGenerator);
    }

    /**
     * Calls every provider's get once per invocation, in field order. If any provider throws, the
     * view model is not built.
     */
    @Override
    public StartBasicBookingViewModel get() {
        return newInstance(this.useCase.get(), this.dataSource.get(), this.settings.get(), this.session.get(), this.networkManager.get(), this.api.get());
    }
}
