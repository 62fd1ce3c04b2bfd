package app.thermal.convert;

import inject.BindingFactory;

public final class SessionFactory implements BindingFactory<ThermostatModeConverter> {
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
