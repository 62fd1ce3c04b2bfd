/*
 * Dagger factory for HsbBulbConverter: getInstance hands out one lazily created provider from the
 * holder class, and get or newConverter returns a new converter per call.
 */
package app.device.support;

import dagger.internal.Factory;

public final class HsbBulbConverterProvider implements Factory<HsbBulbConverter> {

    private static final class InstanceHolder {
        static final HsbBulbConverterProvider INSTANCE = new HsbBulbConverterProvider();
    }

    public static HsbBulbConverterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static HsbBulbConverter newConverter() {
        return new HsbBulbConverter();
    }

    @Override
    public HsbBulbConverter get() {
        return newConverter();
    }
}
