/*
 * Supplies TimeFormatter objects to Dagger; getInstance returns the one holder-created factory,
 * while get() builds a new TimeFormatter on every call.
 */
package app.thermal.convert;

import dagger.internal.Factory;

public final class StateFactory implements Factory<TimeFormatter> {
    private static final class InstanceHolder {
        static final StateFactory INSTANCE = new StateFactory();
    }

    public static StateFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static TimeFormatter newInstance() {
        return new TimeFormatter();
    }

    @Override
    public TimeFormatter get() {
        return newInstance();
    }
}
