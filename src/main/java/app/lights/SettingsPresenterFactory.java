/*
 * Dagger factory for LightsHelper, built from a Context, a MonitorManager, a DeviceItemFactory and
 * a preferences provider. Context, DeviceItemFactory and preferences are taken from their
 * providers on each get(). The MonitorManager provider is wrapped instead of read, so get() does
 * not call it.
 */
package app.lights;

import android.content.Context;

import app.dashboard.DeviceItemFactory;
import app.di.devices.MonitorManager;

import dagger.Lazy;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

public final class SettingsPresenterFactory implements Factory<LightsHelper> {
    private final Provider<Context> contextProvider;
    private final Provider<MonitorManager> settingsProvider;
    private final Provider<DeviceItemFactory> identityProvider;
    private final Provider<PreferencesProvider> preferencesProvider;

    public SettingsPresenterFactory(Provider<Context> contextProvider,
                               Provider<MonitorManager> settingsProvider,
                               Provider<DeviceItemFactory> identityProvider,
                               Provider<PreferencesProvider> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.identityProvider = identityProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static SettingsPresenterFactory create(Provider<Context> contextProvider,
            Provider<MonitorManager> settingsProvider,
            Provider<DeviceItemFactory> identityProvider,
            Provider<PreferencesProvider> preferencesProvider) {
        return new SettingsPresenterFactory(contextProvider, settingsProvider, identityProvider, preferencesProvider);
    }

    /**
     * Takes the manager as a Lazy rather than an instance, so direct callers must wrap their
     * MonitorManager themselves.
     */
    public static LightsHelper newInstance(Context context, Lazy<MonitorManager> settings, DeviceItemFactory identity, PreferencesProvider preferences) {
        return new LightsHelper(context, settings, identity, preferences);
    }

    @Override
    public LightsHelper get() {
        // DoubleCheck.lazy defers getting MonitorManager until LightsHelper first uses it, so
        // building the helper does not create the manager.
        return newInstance(this.contextProvider.get(), DoubleCheck.lazy(this.settingsProvider), this.identityProvider.get(), this.preferencesProvider.get());
    }
}
