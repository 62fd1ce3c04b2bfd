/*
 * Builds TemperatureHelper instances from an Android context, a MonitorManager, a
 * DeviceItemFactory and a PreferencesProvider. All four come through Dagger providers held in
 * fields. get resolves three of them at once but hands the MonitorManager over lazily. The static
 * create wraps providers into a factory, and the static newInstance builds a helper from values
 * already in hand.
 */
package app.factory.remotecontrol;

import android.content.Context;

import app.dashboard.DeviceItemFactory;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;
import app.di.devices.MonitorManager;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

/**
 * Keeps providers and resolves them on each get, so every call builds a new TemperatureHelper.
 */
public final class SettingsFactory implements Factory<TemperatureHelper> {
    private final Provider<Context> context;

    private final Provider<MonitorManager> serviceProvider;

    private final Provider<DeviceItemFactory> itemFactoryProvider;

    private final Provider<PreferencesProvider> preferencesProvider;

    public SettingsFactory(Provider<Context> context, Provider<MonitorManager> serviceProvider,
                           Provider<DeviceItemFactory> itemFactoryProvider, Provider<PreferencesProvider> preferencesProvider) {
        this.context = context;
        this.serviceProvider = serviceProvider;
        this.itemFactoryProvider = itemFactoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public TemperatureHelper get() {
        // Context, item factory and preferences are fetched now. DoubleCheck.lazy instead wraps
        // the MonitorManager provider, so the helper gets the manager only on its first get and
        // reuses that same instance afterwards. Each helper has its own Lazy, so two helpers may
        // get separate managers.
        return newInstance(
                context.get(),
                DoubleCheck.lazy(serviceProvider),
                itemFactoryProvider.get(),
                preferencesProvider.get());
    }

    /**
     * Static equivalent of the constructor, with the same argument order as newInstance.
     */
    public static SettingsFactory create(Provider<Context> context,
                                         Provider<MonitorManager> serviceProvider,
                                         Provider<DeviceItemFactory> itemFactoryProvider,
                                         Provider<PreferencesProvider> preferencesProvider) {
        return new SettingsFactory(context, serviceProvider, itemFactoryProvider, preferencesProvider);
    }

    /**
     * Takes resolved objects except MonitorManager, which stays a Lazy. The parameter names
     * itemFactoryProvider and serviceProvider hold a plain object and a Lazy, not providers.
     */
    public static TemperatureHelper newInstance(Context context,
                                       Lazy<MonitorManager> serviceProvider,
                                       DeviceItemFactory itemFactoryProvider,
                                       PreferencesProvider settingsProvider) {
        return new TemperatureHelper(context, serviceProvider, itemFactoryProvider, settingsProvider);
    }
}
