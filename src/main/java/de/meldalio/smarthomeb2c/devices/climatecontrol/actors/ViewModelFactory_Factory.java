/*
 * Lets Dagger obtain ViewModelFactory objects without dependencies. create always returns one
 * shared factory, which its holder class builds lazily, while get builds a new ViewModelFactory on
 * each call.
 */
package de.meldalio.smarthomeb2c.devices.climatecontrol.actors;

import dagger.internal.Factory;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
    public static ViewModelFactory_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ViewModelFactory newInstance() {
        return new ViewModelFactory();
    }

    @Override
    public ViewModelFactory get() {
        return newInstance();
    }

    private static final class InstanceHolder {
        static final ViewModelFactory_Factory INSTANCE = new ViewModelFactory_Factory();
    }
}
