/*
 * Builds DeviceCountTracker objects for dependency injection from two providers, creating a new
 * tracker on each get call from the values those providers return at that moment; newInstance
 * builds one directly from ready objects.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.internal.Factory;

import app.analytics2.UserPropertyRecorder;

import dagger.internal.Provider;

public final class SessionFactory implements Factory<DeviceCountTracker> {
    /**
     * Supplies the first DeviceCountTracker argument and is read before clientProvider in get.
     */
    private final Provider<MoEngageTracker> storeProvider;

    private final Provider<UserPropertyRecorder> clientProvider;

    public SessionFactory(Provider<MoEngageTracker> storeProvider, Provider<UserPropertyRecorder> clientProvider) {
        this.storeProvider = storeProvider;
        this.clientProvider = clientProvider;
    }

    public static SessionFactory create(Provider<MoEngageTracker> storeProvider, Provider<UserPropertyRecorder> clientProvider) {
        return new SessionFactory(storeProvider, clientProvider);
    }

    public static DeviceCountTracker newInstance(MoEngageTracker store, UserPropertyRecorder client) {
        return new DeviceCountTracker(store, client);
    }

    @Override
    public DeviceCountTracker get() {
        return newInstance(storeProvider.get(), clientProvider.get());
    }
}
