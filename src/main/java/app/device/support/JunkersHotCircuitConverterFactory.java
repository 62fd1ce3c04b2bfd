/*
 * Dagger factory that builds a new hot-circuit converter on every get() or createConverter() call.
 * Its own single instance is held in a nested class and created on first use.
 */
package app.device.support;

import dagger.internal.Factory;

public final class JunkersHotCircuitConverterFactory implements Factory<JunkersHotCircuitConverter> {

    public static JunkersHotCircuitConverterFactory getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public JunkersHotCircuitConverter get() {
        return createConverter();
    }

    public static JunkersHotCircuitConverter createConverter() {
        return new JunkersHotCircuitConverter();
    }

    private static final class Holder {

        static final JunkersHotCircuitConverterFactory INSTANCE = new JunkersHotCircuitConverterFactory();
    }
}
