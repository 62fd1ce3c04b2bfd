/*
 * Static factory that exposes the package-private RoomListPresenterImpl constructor, wired to the
 * given bus.
 */
package app.presentation3;

import com.squareup.otto.Bus;


public final class RoomListPresenterFactory {
    public static RoomListPresenterImpl create(Bus bus) {
        return new RoomListPresenterImpl(bus);
    }
}
