/*
 * Dagger factory that returns a new room-then-name comparator on each get.
 */
package app.automation2;

import dagger.internal.Factory;

public final class RoomNameComparatorFactory implements Factory<RoomNameComparator> {
    @Override
    public RoomNameComparator get() {
        return provideInstance();
    }

    public static RoomNameComparator provideInstance() {
        return new RoomNameComparator();
    }
}
