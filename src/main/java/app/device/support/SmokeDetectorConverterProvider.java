/*
 * Dagger factory for SmokeDetectorConverter: getInstance returns one provider that the holder
 * class creates lazily, and get or newConverter creates a fresh converter on every call.
 */
package app.device.support;

import dagger.internal.Factory;

public final class SmokeDetectorConverterProvider implements Factory<SmokeDetectorConverter> {

    private static final class InstanceHolder {
        static final SmokeDetectorConverterProvider INSTANCE = new SmokeDetectorConverterProvider();
    }

    public static SmokeDetectorConverterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SmokeDetectorConverter newConverter() {
        return new SmokeDetectorConverter();
    }

    @Override
    public SmokeDetectorConverter get() {
        return newConverter();
    }
}
