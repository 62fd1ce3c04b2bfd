/*
 * Dagger factory for CameraConverter: getInstance returns one lazily created shared factory, while
 * get and newConverter build a new converter on each call.
 */
package app.automation.expression;

import dagger.internal.Factory;

public final class CameraConverterFactory implements Factory<CameraConverter> {

    public static CameraConverterFactory getInstance() {
        return CameraFactoryHolder.INSTANCE;
    }

    public static CameraConverter newConverter() {
        return new CameraConverter();
    }

    @Override
    public CameraConverter get() {
        return newConverter();
    }

    private static final class CameraFactoryHolder {

        static final CameraConverterFactory INSTANCE = new CameraConverterFactory();
    }
}
