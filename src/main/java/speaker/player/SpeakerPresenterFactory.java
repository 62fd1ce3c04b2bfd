/*
 * Dagger wiring for SyladexGroupViewModel. create wraps the constructor, and get resolves every
 * provider and hands the values to newInstance. newInstance also lets callers that already hold
 * the dependencies build the view model without providers.
 */
package speaker.player;

import dagger.internal.Factory;

import androidx.lifecycle.LiveData;

import app.devicemenu.DeviceRepository;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.business.api.DeviceApi;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupViewModel;

/**
 * Creates a new SyladexGroupViewModel on every get() from four providers, each resolved once per
 * call.
 */
public final class SpeakerPresenterFactory implements Factory<SyladexGroupViewModel> {
    /**
     * Supplies the DeviceRepository, which is passed as the first view model argument.
     */
    private final Provider<DeviceRepository> speakerClientProvider;
    private final Provider<DeviceApi> speakerApiProvider;
    private final Provider<RxUtils> rxUtilsProvider;
    /**
     * The LiveData object itself reaches the view model, not its current value.
     */
    private final Provider<LiveData<Boolean>> liveDataProvider;

    public SpeakerPresenterFactory(Provider<DeviceRepository> speakerClientProvider, Provider<DeviceApi> speakerApiProvider, Provider<RxUtils> rxUtilsProvider, Provider<LiveData<Boolean>> liveDataProvider) {
        this.speakerClientProvider = speakerClientProvider;
        this.speakerApiProvider = speakerApiProvider;
        this.rxUtilsProvider = rxUtilsProvider;
        this.liveDataProvider = liveDataProvider;
    }

    /**
     * Static alias for the constructor; no provider is resolved until get.
     */
    public static SpeakerPresenterFactory create(Provider<DeviceRepository> speakerClientProvider, Provider<DeviceApi> speakerApiProvider, Provider<RxUtils> rxUtilsProvider, Provider<LiveData<Boolean>> liveDataProvider) {
        return new SpeakerPresenterFactory(speakerClientProvider, speakerApiProvider, rxUtilsProvider, liveDataProvider);
    }

    /**
     * The parameter order must match the SyladexGroupViewModel constructor; the LiveData argument is
     * passed on unchanged.
     */
    public static SyladexGroupViewModel newInstance(DeviceRepository deviceRepository, DeviceApi deviceApi, RxUtils rxUtils, LiveData<Boolean> list) {
        return new SyladexGroupViewModel(deviceRepository, deviceApi, rxUtils, list);
    }

    @Override
    public SyladexGroupViewModel get() {
        // Nothing is cached: two get calls give two separate view models, even when the providers
        // return shared dependencies.
        return newInstance(speakerClientProvider.get(), speakerApiProvider.get(), rxUtilsProvider.get(), liveDataProvider.get());
    }
}
