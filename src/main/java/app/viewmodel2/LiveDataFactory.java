package app.viewmodel2;

import dagger.internal.Factory;

import androidx.lifecycle.z_2;

import dagger.internal.Provider;

import devicemenu.DeviceRepository;

/**
 * Builds a BaseApi from a boolean z_2 and a DeviceRepository; each get() yields a new instance.
 */
public final class LiveDataFactory implements Factory<BaseApi> {

    private final Provider<z_2<Boolean>> liveDataProvider;

    private final Provider<DeviceRepository> useCaseProvider;

    public LiveDataFactory(Provider<z_2<Boolean>> liveDataProvider, Provider<DeviceRepository> useCaseProvider) {
        this.liveDataProvider = liveDataProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static LiveDataFactory create(Provider<z_2<Boolean>> liveDataProvider, Provider<DeviceRepository> useCaseProvider) {
        return new LiveDataFactory(liveDataProvider, useCaseProvider);
    }

    /**
     * Static entry point for callers that already hold both dependencies.
     */
    public static BaseApi newInstance(z_2<Boolean> liveData, DeviceRepository deviceRepository) {
        return new BaseApi(liveData, deviceRepository);
    }

    @Override
    public BaseApi get() {
        return newInstance(liveDataProvider.get(), useCaseProvider.get());
    }
}
