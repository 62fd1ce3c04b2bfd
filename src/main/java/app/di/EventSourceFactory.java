/*
 * Dagger factory that asks ServicesModule for a SensorValueType on every get; a null result fails
 * the not-null check.
 */
package app.di;

import icons.SensorValueType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventSourceFactory implements Factory<SensorValueType> {
    @Override
    public SensorValueType get() {
        return provideInstance(module);
    }

    public EventSourceFactory(ServicesModule module) {
        this.module = module;
    }

    private final ServicesModule module;

    public static SensorValueType provideInstance(ServicesModule module) {
        // Preconditions.checkNotNull throws a NullPointerException when the module method returns
        // null.
        return Preconditions.checkNotNull(module.provideEventSource());
    }
}
