/*
 * Actions of the day-based room list: filtering names, recording the selection and showing
 * triggers per day index.
 */
package app.heating2;

import app.heating.picker.RoomListScreen;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.util.List;

public interface RoomListView extends ViewAttachable<RoomListScreen> {

    void showRoomTriggers(String roomUuid, int dayIndex);

    void setSelectedRooms(List<String> rooms);

    void filterRoomNames(String roomUuid);

    void showSelectedRoomIndices();

}
