/*
 * Dagger-style provider for the vehicle event updater. create returns one shared factory, held in
 * a nested class so it is built on first use, while get and newInstance each construct a new
 * updater.
 */
package de.meldalio.smarthomeb2c.commons.service;

import dagger.internal.Factory;

public final class UpdateVehicleDeviceFromEvent_Factory implements Factory<UpdateVehicleDeviceFromEvent> {

    @Override
    public UpdateVehicleDeviceFromEvent get() {
        return newInstance();
    }

    public static UpdateVehicleDeviceFromEvent_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UpdateVehicleDeviceFromEvent newInstance() {
        return new UpdateVehicleDeviceFromEvent();
    }

    private static final class InstanceHolder {
        static final UpdateVehicleDeviceFromEvent_Factory INSTANCE = new UpdateVehicleDeviceFromEvent_Factory();
    }
}
