/*
 * Dagger-style factory producing SyladexDeviceUpdater instances. create wraps the two providers in
 * a factory, while newInstance builds an updater directly when both values are already available.
 * get() simply resolves each provider and delegates to newInstance.
 */
package app.viewmodel2;

import dagger.internal.Factory;

import androidx.lifecycle.MutableLiveData;

import dagger.internal.Provider;

import app.devicemenu.DeviceRepository;

/**
 * Builds a SyladexDeviceUpdater from a boolean MutableLiveData and a DeviceRepository; each get() yields a new instance.
 */
public final class LiveDataFactory implements Factory<SyladexDeviceUpdater> {

    /**
     * Supplies the MutableLiveData<Boolean> that each updater receives.
     */
    private final Provider<MutableLiveData<Boolean>> liveDataProvider;

    private final Provider<DeviceRepository> useCaseProvider;

    public LiveDataFactory(Provider<MutableLiveData<Boolean>> liveDataProvider, Provider<DeviceRepository> useCaseProvider) {
        this.liveDataProvider = liveDataProvider;
        this.useCaseProvider = useCaseProvider;
    }

    public static LiveDataFactory create(Provider<MutableLiveData<Boolean>> liveDataProvider, Provider<DeviceRepository> useCaseProvider) {
        return new LiveDataFactory(liveDataProvider, useCaseProvider);
    }

    public static SyladexDeviceUpdater newInstance(MutableLiveData<Boolean> liveData, DeviceRepository deviceRepository) {
        return new SyladexDeviceUpdater(liveData, deviceRepository);
    }

    @Override
    public SyladexDeviceUpdater get() {
        // Both providers are queried anew on every call, so each updater gets whatever they return
        // at that moment.
        return newInstance(liveDataProvider.get(), useCaseProvider.get());
    }
}
