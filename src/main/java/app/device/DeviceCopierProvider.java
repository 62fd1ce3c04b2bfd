/*
 * Dagger factory: get() returns a fresh DeviceCopier on every call. A single shared provider
 * instance is created lazily by the holder class on the first getInstance().
 */
package app.device;

import dagger.internal.Factory;

public final class DeviceCopierProvider implements Factory<DeviceCopier> {
    @Override
    public DeviceCopier get() {
        return create();
    }

    public static DeviceCopierProvider getInstance() {
        return DeviceCopierProvider.Holder.INSTANCE;
    }

    public static DeviceCopier create() {
        return new DeviceCopier();
    }

    private static final class Holder {
        static final DeviceCopierProvider INSTANCE = new DeviceCopierProvider();
    }
}
