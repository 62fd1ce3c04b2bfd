/*
 * Stateless factory for MowerDeviceUpdater. Its one shared instance is created lazily when
 * getInstance first loads the holder class, and get() returns a new updater on each call.
 */
package app.device.update;

import dagger.internal.Factory;

public final class MowerDeviceUpdaterFactory implements Factory<MowerDeviceUpdater> {

    public static MowerDeviceUpdaterFactory getInstance() {
        return MowerUpdaterHolder.INSTANCE;
    }

    public static MowerDeviceUpdater newInstance() {
        return new MowerDeviceUpdater();
    }

    @Override
    public MowerDeviceUpdater get() {
        return newInstance();
    }

    private static final class MowerUpdaterHolder {

        static final MowerDeviceUpdaterFactory INSTANCE = new MowerDeviceUpdaterFactory();
    }
}
