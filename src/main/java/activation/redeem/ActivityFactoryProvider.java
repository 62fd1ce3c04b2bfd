/*
 * Dagger factory that returns a new BookingDataValidator on every get call. The factory itself is
 * a lazily created singleton reached through getInstance.
 */
package activation.redeem;

import dagger.internal.Factory;

public final class ActivityFactoryProvider implements Factory<BookingDataValidator> {

    public static ActivityFactoryProvider getInstance() {
        return ActivityFactoryProvider.InstanceHolder.INSTANCE;
    }

    public static BookingDataValidator newInstance() {
        return new BookingDataValidator();
    }

    @Override
    public BookingDataValidator get() {
        return newInstance();
    }

    /**
     * The JVM initializes this holder on its first access from getInstance, which creates the
     * singleton lazily and thread-safely without explicit locking.
     */
    private static final class InstanceHolder {
        static final ActivityFactoryProvider INSTANCE = new ActivityFactoryProvider();
    }
}
