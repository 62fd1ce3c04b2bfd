/*
 * Dagger factory that hands out one shared factory object and builds a new DeviceRefreshObservable
 * on each request.
 */
package app.presentation;

import dagger.internal.Factory;

/**
 * Factory for {@link DeviceRefreshObservable}.
 */
public final class PresenterProvider
    implements Factory<DeviceRefreshObservable> {
    public static PresenterProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static DeviceRefreshObservable create() {
        return new DeviceRefreshObservable();
    }

    @Override
    public DeviceRefreshObservable get() {
        return create();
    }

    /**
     * The holder class defers creating the shared factory until getInstance first reads it.
     */
    private static final class InstanceHolder {
        static final PresenterProvider INSTANCE = new PresenterProvider();
    }
}
