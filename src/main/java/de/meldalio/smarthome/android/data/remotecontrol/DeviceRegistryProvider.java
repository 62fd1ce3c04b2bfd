/*
 * Dagger factory whose get builds a new, empty DeviceRegistry on every call. The factory object
 * itself is a single instance, created lazily by a nested holder class.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

public final class DeviceRegistryProvider implements dagger.internal.Factory<DeviceRegistry> {
    public static DeviceRegistryProvider getInstance() {
        return SingletonHolder.instance;
    }

    public static DeviceRegistry newRegistry() {
        return new DeviceRegistry();
    }

    @Override
    public DeviceRegistry get() {
        return newRegistry();
    }

    private static final class SingletonHolder {
        static final DeviceRegistryProvider instance = new DeviceRegistryProvider();
    }

}
