/*
 * Factory for a TimerViewModel with no dependencies. The single factory instance is created lazily
 * through the holder class on the first getInstance call, and get() returns a new TimerViewModel
 * each time.
 */
package app.repository;

import dagger.internal.Factory;

import de.meldalio.smarthomeb2c.levelb.timer.TimerViewModel;

public final class LifxCleanViewModelFactory implements Factory<TimerViewModel> {

    public static LifxCleanViewModelFactory getInstance() {
        return LifxCleanViewModelHolder.INSTANCE;
    }

    public static TimerViewModel newInstance() {
        return new TimerViewModel();
    }

    @Override
    public TimerViewModel get() {
        return newInstance();
    }

    private static final class LifxCleanViewModelHolder {

        static final LifxCleanViewModelFactory INSTANCE = new LifxCleanViewModelFactory();
    }
}
