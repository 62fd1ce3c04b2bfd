/*
 * Factory whose get builds a new DeviceRegistry2 on every call. Only the factory itself is shared:
 * one instance, created lazily when the holder class is first loaded.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

public final class DefaultDeviceProvider implements dagger.internal.Factory<DeviceRegistry2> {
    public static DefaultDeviceProvider getInstance() {
        return DefaultDeviceProvider.SingletonHolder.instance;
    }

    public static DeviceRegistry2 newDevice() {
        return new DeviceRegistry2();
    }

    @Override
    public DeviceRegistry2 get() {
        return newDevice();
    }

    private static final class SingletonHolder {
        static final DefaultDeviceProvider instance = new DefaultDeviceProvider();
    }

}
