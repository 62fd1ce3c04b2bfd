/*
 * Dagger factory for the event updater: create always returns one shared factory, while each get
 * or newInstance call builds a fresh UpdateClimateControlFromEvent with its no-argument
 * constructor.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.eventing;

import dagger.internal.Factory;

public final class UpdateClimateControlFromEvent_Factory implements Factory<UpdateClimateControlFromEvent> {

    @Override
    public UpdateClimateControlFromEvent get() {
        return newInstance();
    }


    public static UpdateClimateControlFromEvent_Factory create() {
        return InstanceHolder.INSTANCE;
    }


    public static UpdateClimateControlFromEvent newInstance() {
        return new UpdateClimateControlFromEvent();
    }

    /**
     * Holder idiom: the shared factory is created when create first touches this class, and class
     * initialisation makes that thread-safe.
     */
    private static final class InstanceHolder {
        static final UpdateClimateControlFromEvent_Factory INSTANCE = new UpdateClimateControlFromEvent_Factory();
    }
}
