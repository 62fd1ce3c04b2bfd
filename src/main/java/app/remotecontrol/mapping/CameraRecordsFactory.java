/*
 * Dagger factory that builds a PlayerGroupActionMapper2 from a DeviceCopier and a DeviceRegistry.
 * get() pulls one value from each stored provider, the DeviceCopier first, and passes both to
 * newInstance, which creates a new mapper on every call. create only pairs the two providers into
 * a factory, and newInstance lets callers that already hold both dependencies skip the providers.
 */
package app.remotecontrol.mapping;

import dagger.internal.Factory;

import app.device.DeviceCopier;

import dagger.internal.Provider;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;

public final class CameraRecordsFactory implements Factory<PlayerGroupActionMapper2> {
    private final Provider<DeviceCopier> repositoryProvider;

    private final Provider<DeviceRegistry> deviceProvider;

    public CameraRecordsFactory(Provider<DeviceCopier> repositoryProvider, Provider<DeviceRegistry> deviceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.deviceProvider = deviceProvider;
    }

    public static CameraRecordsFactory create(Provider<DeviceCopier> repositoryProvider, Provider<DeviceRegistry> deviceProvider) {
        return new CameraRecordsFactory(repositoryProvider, deviceProvider);
    }

    public static PlayerGroupActionMapper2 newInstance(DeviceCopier repository, DeviceRegistry device) {
        return new PlayerGroupActionMapper2(repository, device);
    }

    @Override
    public PlayerGroupActionMapper2 get() {
        return newInstance(repositoryProvider.get(), deviceProvider.get());
    }
}
