/*
 * Builds ShutterDeviceTypeProvider instances for Dagger from four providers. Each get() takes a
 * current Context, DeviceItemFactory and PreferencesProvider from their providers, wraps the
 * MonitorManager provider in a Lazy, and passes all four to newInstance. The static create and
 * newInstance let generated code build either the factory or the object directly.
 */
package app.factory;

import android.content.Context;

import dagger.Lazy;
import dagger.internal.Provider;

import app.dashboard.DeviceItemFactory;
import app.di.devices.MonitorManager;
import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;

public final class ContextAwareFactory implements Factory<ShutterDeviceTypeProvider> {
    private final Provider<Context> contextProvider;
    private final Provider<MonitorManager> lazyProvider;
    private final Provider<DeviceItemFactory> dependencyProvider;
    private final Provider<PreferencesProvider> preferencesProvider;

    public ContextAwareFactory(Provider<Context> contextProvider, Provider<MonitorManager> lazyProvider, Provider<DeviceItemFactory> dependencyProvider, Provider<PreferencesProvider> preferencesProvider) {
        this.contextProvider = contextProvider;
        this.lazyProvider = lazyProvider;
        this.dependencyProvider = dependencyProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static ContextAwareFactory create(Provider<Context> contextProvider, Provider<MonitorManager> lazyProvider, Provider<DeviceItemFactory> dependencyProvider, Provider<PreferencesProvider> preferencesProvider) {
        return new ContextAwareFactory(contextProvider, lazyProvider, dependencyProvider, preferencesProvider);
    }

    public static ShutterDeviceTypeProvider newInstance(Context context, Lazy<MonitorManager> lazyDependency, DeviceItemFactory dependency, PreferencesProvider preferencesProvider) {
        return new ShutterDeviceTypeProvider(context, lazyDependency, dependency, preferencesProvider);
    }

    @Override
    public ShutterDeviceTypeProvider get() {
        // DoubleCheck.lazy does not ask lazyProvider until the new object first calls get() on the
        // Lazy, and then keeps that one MonitorManager. Each call here makes a new Lazy, so that
        // caching is per ShutterDeviceTypeProvider.
        return newInstance(this.contextProvider.get(), DoubleCheck.lazy(this.lazyProvider), this.dependencyProvider.get(), this.preferencesProvider.get());
    }
}
