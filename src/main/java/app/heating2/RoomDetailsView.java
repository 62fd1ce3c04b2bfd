/*
 * Actions the room-details screen calls on its presenter, including bus registration and the room
 * id it works on.
 */
package app.heating2;

import app.heating.view.RoomDetailsScreen;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface RoomDetailsView extends ViewAttachable<RoomDetailsScreen> {

    void removeCurrentRoom();

    void assignFirstRemote();

    void assignRemote(String remoteUuid);

    void loadRoom();

    void resetRoomSensor();

    void unregisterBus();

    void registerBus();

    void setRoomId(String roomId);

}
