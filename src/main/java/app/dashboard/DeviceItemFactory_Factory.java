/*
 * Dagger factory for DeviceItemFactory. Each get reads a Context from the provider and builds a
 * new DeviceItemFactory through newInstance, so every call yields a separate instance.
 */
package app.dashboard;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Provider;

public final class DeviceItemFactory_Factory implements Factory<DeviceItemFactory> {
    private final Provider<Context> contextProvider;

    public DeviceItemFactory_Factory(Provider<Context> contextProvider) {
        this.contextProvider=contextProvider;
    }

    @Override
    public DeviceItemFactory get() {
        return newInstance(this.contextProvider.get());
    }

    public static DeviceItemFactory_Factory create(Provider<Context> contextProvider) {
        return new DeviceItemFactory_Factory(contextProvider);
    }

    public static DeviceItemFactory newInstance(Context context) {
        return new DeviceItemFactory(context);
    }
}
