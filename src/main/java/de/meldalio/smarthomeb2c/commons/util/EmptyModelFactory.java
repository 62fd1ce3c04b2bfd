/*
 * Creates a new DeviceIconMapping on every get or newInstance call; getInstance returns one shared
 * factory.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.internal.Factory;

public final class EmptyModelFactory implements Factory<DeviceIconMapping> {
    @Override
    public DeviceIconMapping get() {
        return newInstance();
    }

    public static EmptyModelFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static DeviceIconMapping newInstance() {
        return new DeviceIconMapping();
    }

    /**
     * Class initialisation makes the shared factory exactly once, on the first getInstance call.
     */
    private static final class InstanceHolder {
        static final EmptyModelFactory INSTANCE = new EmptyModelFactory();
    }
}
