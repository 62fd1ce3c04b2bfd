/*
 * Builds ClimateControlViewModel instances for dependency injection. It holds one provider for
 * each of the five constructor arguments and, on each get call, asks every provider for a value
 * and passes them to the package-private constructor through newInstance. The static create
 * overloads accept either javax.inject or dagger providers, and newInstance lets callers that
 * already hold the five values build the view model directly.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.remotecontrol.levelb;

import dagger.internal.Factory;
import dagger.internal.Providers;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.business.api.ManualModeController;
import de.meldalio.smarthomeb2c.commons.service.IntervalTicker;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import app.devicemenu.DeviceRepository;

public final class ClimateControlViewModel_Factory implements Factory<ClimateControlViewModel> {
    /**
     * Each provider matches, in order, one parameter of the view model constructor; the
     * constructor below only stores them.
     */
    private final Provider<DeviceRepository> remoteControlManagerProvider;

    private final Provider<Bus> eventBusProvider;

    private final Provider<ManualModeController> controlClimateControlProvider;

    private final Provider<IntervalTicker> tickerProvider;

    private final Provider<DateTimeUtils> utilsProvider;

    public ClimateControlViewModel_Factory(Provider<DeviceRepository> remoteControlManagerProvider,
                                           Provider<Bus> eventBusProvider,
                                           Provider<ManualModeController> controlClimateControlProvider,
                                           Provider<IntervalTicker> tickerProvider,
                                           Provider<DateTimeUtils> utilsProvider) {
        this.remoteControlManagerProvider = remoteControlManagerProvider;
        this.eventBusProvider = eventBusProvider;
        this.controlClimateControlProvider = controlClimateControlProvider;
        this.tickerProvider = tickerProvider;
        this.utilsProvider = utilsProvider;
    }

    public static ClimateControlViewModel_Factory create(javax.inject.Provider<DeviceRepository> remoteControlManagerProvider,
                                                         javax.inject.Provider<Bus> eventBusProvider,
                                                         javax.inject.Provider<ManualModeController> controlClimateControlProvider,
                                                         javax.inject.Provider<IntervalTicker> tickerProvider,
                                                         javax.inject.Provider<DateTimeUtils> utilsProvider) {
        // Adapts javax.inject providers to the dagger Provider type through Providers.asDaggerProvider before
        // delegating to the constructor.
        return new ClimateControlViewModel_Factory(Providers.asDaggerProvider(remoteControlManagerProvider), Providers.asDaggerProvider(eventBusProvider), Providers.asDaggerProvider(controlClimateControlProvider), Providers.asDaggerProvider(tickerProvider), Providers.asDaggerProvider(utilsProvider));
    }

    /**
     * Takes dagger providers as they are and passes them through with no wrapping.
     */
    public static ClimateControlViewModel_Factory create(Provider<DeviceRepository> remoteControlManagerProvider,
                                                         Provider<Bus> eventBusProvider,
                                                         Provider<ManualModeController> controlClimateControlProvider,
                                                         Provider<IntervalTicker> tickerProvider,
                                                         Provider<DateTimeUtils> utilsProvider) {
        return new ClimateControlViewModel_Factory(remoteControlManagerProvider, eventBusProvider, controlClimateControlProvider, tickerProvider, utilsProvider);
    }

    /**
     * Lives in the view model's package, so it can reach the constructor that is not public.
     */
    public static ClimateControlViewModel newInstance(DeviceRepository remoteControlManager,
                                                      Bus eventBus,
                                                      ManualModeController controlClimateControl,
                                                      IntervalTicker ticker,
                                                      DateTimeUtils utils) {
        return new ClimateControlViewModel(remoteControlManager, eventBus, controlClimateControl, ticker, utils);
    }

    @Override
    public ClimateControlViewModel get() {
        return newInstance(remoteControlManagerProvider.get(), eventBusProvider.get(), controlClimateControlProvider.get(), tickerProvider.get(), utilsProvider.get());
    }
}
