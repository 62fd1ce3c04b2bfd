/*
 * Dagger factory that hands out a new MotionDetectorConverter per call. The shared factory
 * instance sits in a nested class that the JVM initialises on the first getInstance().
 */
package app.device.support;

import dagger.internal.Factory;

public final class MotionDetectorConverterFactory implements Factory<MotionDetectorConverter> {

    public static MotionDetectorConverterFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public MotionDetectorConverter get() {
        return createConverter();
    }

    public static MotionDetectorConverter createConverter() {
        return new MotionDetectorConverter();
    }

    private static final class Holder {

        static final MotionDetectorConverterFactory INSTANCE = new MotionDetectorConverterFactory();
    }
}
