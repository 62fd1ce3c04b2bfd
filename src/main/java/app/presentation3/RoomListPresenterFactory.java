package app.presentation3;

import com.squareup.otto.Bus;

import dagger.internal.InstanceFactory;

public final class RoomListPresenterFactory implements InstanceFactory<RoomListPresenterImpl> {
    /**
     * The only construction path outside the package, because the constructor is package-private.
     */
    public static RoomListPresenterImpl create(Bus bus) {
        return new RoomListPresenterImpl(bus);
    }
}
