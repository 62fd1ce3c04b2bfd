/*
 * Dagger factory that builds an EnergyTile from four providers. Each get() call resolves the
 * context, item factory and preferences eagerly. The MonitorManager is passed as a Lazy, so its
 * provider is only consulted when the tile first asks for it.
 */
package app.di9;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.dashboard.DeviceItemFactory;
import app.di.devices.MonitorManager;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class CacheFactory implements Factory<EnergyTile> {

    private final Provider<Context> context;

    /**
     * Kept as a provider rather than resolved here; get() wraps it in a Lazy instead of calling
     * it.
     */
    private final Provider<MonitorManager> settings;

    private final Provider<DeviceItemFactory> stateProvider;
    
    private final Provider<PreferencesProvider> preferencesProvider;

    public CacheFactory(Provider<Context> context,
                        Provider<MonitorManager> settings,
                        Provider<DeviceItemFactory> stateProvider,
                        Provider<PreferencesProvider> preferencesProvider) {
        this.context = context;
        this.settings = settings;
        this.stateProvider = stateProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static CacheFactory create(Provider<Context> context,
                               Provider<MonitorManager> settings,
                               Provider<DeviceItemFactory> stateProvider,
                               Provider<PreferencesProvider> preferencesProvider) {
        return new CacheFactory(context, settings, stateProvider, preferencesProvider);
    }

    public static EnergyTile newInstance(Context context,
                                           Lazy<MonitorManager> monitorManager,
                                           DeviceItemFactory stateProvider,
                                           PreferencesProvider preferencesProvider) {
        return new EnergyTile(context, monitorManager, stateProvider, preferencesProvider);
    }

    @Override
    public EnergyTile get() {
        // DoubleCheck.lazy calls the settings provider at most once per Lazy, on its first get(),
        // and caches the result; each EnergyTile receives its own Lazy, so tiles do not share that
        // cache.
        return newInstance(context.get(), DoubleCheck.lazy(settings), stateProvider.get(), preferencesProvider.get());
    }
}
