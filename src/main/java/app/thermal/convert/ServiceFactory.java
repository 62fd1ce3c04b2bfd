/*
 * Stateless Dagger factory shared through a lazily loaded holder class; every get() or
 * newInstance() call constructs a fresh TemperatureCodeMapper with no arguments.
 */
package app.thermal.convert;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<TemperatureCodeMapper> {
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
