/*
 * Dagger factory that builds a DeviceCache from three providers. get() calls each provider once
 * and constructs a new DeviceCache on every call, while create and newInstance let callers start
 * from providers or from ready instances.
 */
package analytics;

import app.automation.items.AutomationCopier;
import app.devicemenu.DeviceRepository;
import dagger.internal.Provider;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public final class DeviceCacheFactory implements Factory<DeviceCache> {
    private final Provider<HomeStateManager> stateProvider;

    private final Provider<DeviceRepository> remoteProvider;

    private final Provider<AutomationCopier> mapperProvider;

    public DeviceCacheFactory(Provider<HomeStateManager> stateProvider, Provider<DeviceRepository> remoteProvider, Provider<AutomationCopier> mapperProvider) {
        this.stateProvider = stateProvider;
        this.remoteProvider = remoteProvider;
        this.mapperProvider = mapperProvider;
    }

    public static DeviceCacheFactory create(Provider<HomeStateManager> stateProvider, Provider<DeviceRepository> remoteProvider, Provider<AutomationCopier> mapperProvider) {
        return new DeviceCacheFactory(stateProvider, remoteProvider, mapperProvider);
    }

    public static DeviceCache newInstance(HomeStateManager stateHolder, DeviceRepository remoteRepo, AutomationCopier deviceMapper) {
        return new DeviceCache(stateHolder, remoteRepo, deviceMapper);
    }

    @Override
    public DeviceCache get() {
        // Each call yields a separate DeviceCache with its own local-only flag, so that flag is
        // never shared between results of this factory.
        return newInstance(stateProvider.get(), remoteProvider.get(), mapperProvider.get());
    }
}
