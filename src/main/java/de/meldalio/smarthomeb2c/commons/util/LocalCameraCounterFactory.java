/*
 * Supplies LocalCameraCounter objects for dependency injection. Each get() call reads the
 * MoEngageTracker provider and builds a new counter around it. create and newInstance let callers
 * build the factory or a counter directly.
 */
package de.meldalio.smarthomeb2c.commons.util;

import dagger.internal.Provider;

public final class LocalCameraCounterFactory implements dagger.internal.Factory<LocalCameraCounter> {
    private final Provider<MoEngageTracker> trackerProvider;

    public LocalCameraCounterFactory(Provider<MoEngageTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    public static LocalCameraCounterFactory create(Provider<MoEngageTracker> trackerProvider) {
        return new LocalCameraCounterFactory(trackerProvider);
    }

    public static LocalCameraCounter newInstance(MoEngageTracker tracker) {
        return new LocalCameraCounter(tracker);
    }

    @Override
    public LocalCameraCounter get() {
        return newInstance(trackerProvider.get());
    }
}
