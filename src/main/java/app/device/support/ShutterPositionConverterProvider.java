/*
 * Dagger factory for ShutterPositionConverter: getInstance returns the single provider that the
 * holder class creates on first access, and get delegates to newConverter for a new converter per
 * call.
 */
package app.device.support;

import dagger.internal.Factory;

public final class ShutterPositionConverterProvider implements Factory<ShutterPositionConverter> {

    private static final class InstanceHolder {
        static final ShutterPositionConverterProvider INSTANCE = new ShutterPositionConverterProvider();
    }

    public static ShutterPositionConverterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ShutterPositionConverter newConverter() {
        return new ShutterPositionConverter();
    }

    @Override
    public ShutterPositionConverter get() {
        return newConverter();
    }
}
