/*
 * Dagger factory that builds a new camera-sensor converter on every get() or createConverter()
 * call. The factory itself is one shared instance, created lazily by the JVM on the first
 * getInstance().
 */
package app.device.support;

import dagger.internal.Factory;

public final class CameraSensorConverterFactory implements Factory<CameraSensorConverter> {

    public static CameraSensorConverterFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public CameraSensorConverter get() {
        return createConverter();
    }

    public static CameraSensorConverter createConverter() {
        return new CameraSensorConverter();
    }

    private static final class Holder {

        static final CameraSensorConverterFactory INSTANCE = new CameraSensorConverterFactory();
    }
}
