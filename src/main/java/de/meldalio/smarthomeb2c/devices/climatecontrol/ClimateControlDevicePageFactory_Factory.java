/*
 * Supplies ClimateControlDevicePageFactory objects to Dagger; the page factory needs no
 * dependencies.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol;

import dagger.internal.Factory;

public final class ClimateControlDevicePageFactory_Factory implements Factory<ClimateControlDevicePageFactory> {
    /**
     * Always returns the one shared factory, while get builds a new page factory on every call.
     */
    public static ClimateControlDevicePageFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ClimateControlDevicePageFactory newInstance() {
        return new ClimateControlDevicePageFactory();
    }

    @Override
    public ClimateControlDevicePageFactory get() {
        return newInstance();
    }

    /**
     * The holder class loads on first use of create, so the JVM builds the shared instance lazily
     * and only once.
     */
    private static final class InstanceHolder {
        static final ClimateControlDevicePageFactory_Factory INSTANCE = new ClimateControlDevicePageFactory_Factory();
    }
}
