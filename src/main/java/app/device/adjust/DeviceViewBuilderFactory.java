/*
 * Dagger factory for DeviceViewBuilder: one shared factory, created lazily through a nested holder
 * class, hands out a new builder on every get call.
 */
package app.device.adjust;

import dagger.internal.Factory;

public final class DeviceViewBuilderFactory implements Factory<DeviceViewBuilder> {

    public static DeviceViewBuilderFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static DeviceViewBuilder create() {
        return new DeviceViewBuilder();
    }

    @Override
    public DeviceViewBuilder get() {
        return create();
    }

    private static final class InstanceHolder {
        static final DeviceViewBuilderFactory INSTANCE = new DeviceViewBuilderFactory();
    }
}
