package app.thermal.convert;

import inject.BindingFactory;

public final class ServiceFactory implements BindingFactory<TemperatureCodeMapper> {
    private static final class InstanceHolder {
        static final ServiceFactory INSTANCE = new ServiceFactory();
    }

    public static ServiceFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static TemperatureCodeMapper newInstance() {
        return new TemperatureCodeMapper();
    }

    @Override
    public TemperatureCodeMapper get() {
        return newInstance();
    }
}
