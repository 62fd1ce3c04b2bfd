/*
 * Dagger factory yielding GardenMowerSupport: getInstance returns one provider held by a lazy
 * holder class, and get or newBean creates a new GardenMowerSupport on every call.
 */
package app.device.support;

import dagger.internal.Factory;

public final class ValueBeanProvider implements Factory<GardenMowerSupport> {

    private static final class InstanceHolder {
        static final ValueBeanProvider INSTANCE = new ValueBeanProvider();
    }

    public static ValueBeanProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static GardenMowerSupport newBean() {
        return new GardenMowerSupport();
    }

    @Override
    public GardenMowerSupport get() {
        return newBean();
    }
}
