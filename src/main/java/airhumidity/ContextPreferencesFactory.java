/*
 * Dagger-style factory that builds AirHumidityHelper instances from four providers. Each get()
 * pulls a Context, a DeviceItemFactory and a PreferencesProvider right away, but the
 * MonitorManager provider is handed over wrapped as a Lazy, so that dependency is resolved only
 * when the helper first asks for it. The static create and newInstance methods let callers use the
 * factory or build a helper directly.
 */
package airhumidity;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.Provider;

import app.di.devices.MonitorManager;
import app.dashboard.DeviceItemFactory;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import dagger.internal.Factory;

public final class ContextPreferencesFactory implements Factory<AirHumidityHelper> {

    private final Provider<Context> contextProvider;

    /**
     * Read only through the Lazy wrapper in get(), never directly.
     */
    private final Provider<MonitorManager> lazyProvider;

    private final Provider<DeviceItemFactory> preferencesProvider;

    private final Provider<PreferencesProvider> preferencesProvider2;

    public ContextPreferencesFactory(Provider<Context> contextProvider, Provider<MonitorManager> lazyProvider, Provider<DeviceItemFactory> preferencesProvider, Provider<PreferencesProvider> preferencesProvider2) {
        this.contextProvider = contextProvider;
        this.lazyProvider = lazyProvider;
        this.preferencesProvider = preferencesProvider;
        this.preferencesProvider2 = preferencesProvider2;
    }

    public static ContextPreferencesFactory create(Provider<Context> contextProvider, Provider<MonitorManager> lazyProvider, Provider<DeviceItemFactory> preferencesProvider, Provider<PreferencesProvider> preferencesProvider2) {
        return new ContextPreferencesFactory(contextProvider, lazyProvider, preferencesProvider, preferencesProvider2);
    }

    /**
     * Builds a helper from ready values, skipping the providers; the caller supplies the Lazy
     * itself.
     */
    public static AirHumidityHelper newInstance(Context context, Lazy<MonitorManager> lazyProvider, DeviceItemFactory preferences, PreferencesProvider preferencesProvider2) {
        return new AirHumidityHelper(context, lazyProvider, preferences, preferencesProvider2);
    }

    @Override
    public AirHumidityHelper get() {
        // DoubleCheck.lazy wraps the provider so its get() runs at most once per helper, with the
        // result cached and later calls returning the same MonitorManager.
        return newInstance(contextProvider.get(), dagger.internal.DoubleCheck.lazy(lazyProvider), preferencesProvider.get(), preferencesProvider2.get());
    }
}
