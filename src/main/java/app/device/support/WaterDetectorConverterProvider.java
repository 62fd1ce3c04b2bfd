/*
 * Dagger factory for WaterDetectorConverter: the holder class creates the single provider on the
 * first getInstance call, and get or newConverter returns a fresh converter on each call.
 */
package app.device.support;

import dagger.internal.Factory;

public final class WaterDetectorConverterProvider implements Factory<WaterDetectorConverter> {

    private static final class InstanceHolder {
        static final WaterDetectorConverterProvider INSTANCE = new WaterDetectorConverterProvider();
    }

    public static WaterDetectorConverterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static WaterDetectorConverter newConverter() {
        return new WaterDetectorConverter();
    }

    @Override
    public WaterDetectorConverter get() {
        return newConverter();
    }
}
