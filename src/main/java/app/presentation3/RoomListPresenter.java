/*
 * Presenter contract for a device selection view: it shows a room count and a room collection.
 */
package app.presentation3;

import de.meldalio.smarthomeb2c.commons.fragment.DeviceSelectionView;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface RoomListPresenter extends ViewAttachable<DeviceSelectionView> {
    void showRoomCount(int roomCount);

    void showRoomList(DeviceCollection roomMap);
}
