/*
 * Dagger factory for WindowContactConverter: getInstance returns one provider that the holder
 * class creates lazily, and get calls newConverter to build a new converter every time.
 */
package app.device.support;

import dagger.internal.Factory;

public final class WindowContactConverterProvider implements Factory<WindowContactConverter> {

    private static final class InstanceHolder {
        static final WindowContactConverterProvider INSTANCE = new WindowContactConverterProvider();
    }

    public static WindowContactConverterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static WindowContactConverter newConverter() {
        return new WindowContactConverter();
    }

    @Override
    public WindowContactConverter get() {
        return newConverter();
    }
}
