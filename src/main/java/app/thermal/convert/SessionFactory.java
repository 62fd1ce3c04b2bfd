/*
 * Dagger factory for ThermostatModeConverter that keeps no state: the JVM creates the single
 * shared factory when InstanceHolder is first touched, and each get() returns a new converter.
 */
package app.thermal.convert;

import dagger.internal.Factory;

public final class SessionFactory implements Factory<ThermostatModeConverter> {
    private static final class InstanceHolder {
        static final SessionFactory INSTANCE = new SessionFactory();
    }

    public static SessionFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ThermostatModeConverter newInstance() {
        return new ThermostatModeConverter();
    }

    @Override
    public ThermostatModeConverter get() {
        return newInstance();
    }
}
