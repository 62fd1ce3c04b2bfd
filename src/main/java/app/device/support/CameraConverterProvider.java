/*
 * Dagger factory for CameraConverter: getInstance returns one shared provider, created lazily when
 * the holder class first loads, while get and newConverter build a fresh converter on every call.
 */
package app.device.support;

import dagger.internal.Factory;

public final class CameraConverterProvider implements Factory<CameraConverter> {

    private static final class InstanceHolder {
        static final CameraConverterProvider INSTANCE = new CameraConverterProvider();
    }

    public static CameraConverterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CameraConverter newConverter() {
        return new CameraConverter();
    }

    @Override
    public CameraConverter get() {
        return newConverter();
    }
}
