package app.thermal.convert;

import inject.BindingFactory;

public final class StateFactory implements BindingFactory<TimeFormatter> {
    private static final class InstanceHolder {
        static final StateFactory INSTANCE = new StateFactory();
    }

    public static StateFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static TimeFormatter newInstance() {
        return new TimeFormatter();
    }

    @Override
    public TimeFormatter get() {
        return newInstance();
    }
}
