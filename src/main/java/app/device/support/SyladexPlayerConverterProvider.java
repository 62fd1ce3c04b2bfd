/*
 * Dagger factory for SyladexPlayerConverter: a single provider comes lazily from the holder class
 * through getInstance, and get calls newConverter to construct a new converter each time.
 */
package app.device.support;

import dagger.internal.Factory;

public final class SyladexPlayerConverterProvider implements Factory<SyladexPlayerConverter> {

    private static final class InstanceHolder {
        static final SyladexPlayerConverterProvider INSTANCE = new SyladexPlayerConverterProvider();
    }

    public static SyladexPlayerConverterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SyladexPlayerConverter newConverter() {
        return new SyladexPlayerConverter();
    }

    @Override
    public SyladexPlayerConverter get() {
        return newConverter();
    }
}
