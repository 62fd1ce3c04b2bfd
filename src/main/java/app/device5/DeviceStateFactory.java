/*
 * Dagger factory for DeviceState: one shared factory instance, but each get() call builds a new,
 * empty DeviceState.
 */
package app.device5;

import dagger.internal.Factory;

public final class DeviceStateFactory implements Factory<DeviceState> {

    /**
     * JVM class initialization creates INSTANCE once, on the first getInstance call.
     */
    private static final class Holder {
        static final DeviceStateFactory INSTANCE = new DeviceStateFactory();
    }

    public static DeviceStateFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static DeviceState newInstance() {
        return new DeviceState();
    }

    @Override
    public DeviceState get() {
        return newInstance();
    }
}
