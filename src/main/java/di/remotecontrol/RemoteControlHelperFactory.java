/*
 * Creates SmokeDetectorHelper instances for dependency injection from four providers: context,
 * monitor manager, device item factory and preferences. The context, device item factory and
 * preferences are resolved up front, but the monitor manager is handed over as a Lazy.
 */
package di.remotecontrol;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import app.dashboard.DeviceItemFactory;
import app.di.devices.MonitorManager;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class RemoteControlHelperFactory implements Factory<SmokeDetectorHelper> {
    private final Provider<Context> contextProvider;
    private final Provider<MonitorManager> serviceProvider;
    private final Provider<DeviceItemFactory> helperProvider;
    private final Provider<PreferencesProvider> preferencesProvider;
    
    public RemoteControlHelperFactory(Provider<Context> provider, Provider<MonitorManager> provider2, Provider<DeviceItemFactory> provider3, Provider<PreferencesProvider> provider4) {
        this.contextProvider = provider;
        this.serviceProvider = provider2;
        this.helperProvider = provider3;
        this.preferencesProvider = provider4;
    }
    
    public static RemoteControlHelperFactory create(Provider<Context> provider, Provider<MonitorManager> provider2, Provider<DeviceItemFactory> provider3, Provider<PreferencesProvider> provider4) {
        return new RemoteControlHelperFactory(provider, provider2, provider3, provider4);
    }
    
    /**
     * Takes the monitor manager as a Lazy so that creating it can be deferred. Every other
     * argument is passed through unchanged.
     */
    public static SmokeDetectorHelper newInstance(Context context, Lazy<MonitorManager> lazy, DeviceItemFactory deviceItemFactory, PreferencesProvider preferencesProvider) {
        return new SmokeDetectorHelper(context, lazy, deviceItemFactory, preferencesProvider);
    }
    
    @Override
    public SmokeDetectorHelper get() {
        // DoubleCheck.lazy wraps the provider, so the monitor manager is first fetched when the
        // helper calls get on it and is then reused. The other three providers are queried
        // immediately, once per call.
        return newInstance(this.contextProvider.get(), DoubleCheck.lazy(this.serviceProvider), this.helperProvider.get(), this.preferencesProvider.get());
    }
}
