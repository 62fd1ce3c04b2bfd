/*
 * Dagger factory returning a new hot-water converter on each get() or createConverter() call. The
 * factory instance is a lazily initialised singleton kept in the nested holder class.
 */
package app.device.support;

import dagger.internal.Factory;

public final class JunkersHotWaterConverterFactory implements Factory<JunkersHotWaterConverter> {

    public static JunkersHotWaterConverterFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public JunkersHotWaterConverter get() {
        return createConverter();
    }

    public static JunkersHotWaterConverter createConverter() {
        return new JunkersHotWaterConverter();
    }

    private static final class Holder {

        static final JunkersHotWaterConverterFactory INSTANCE = new JunkersHotWaterConverterFactory();
    }
}
