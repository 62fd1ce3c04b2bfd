package app.heating.picker;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;
import java.util.Map;

/**
 * Picker of the rooms to copy a room's heating triggers to.
 */
public interface RoomSelectionScreen extends MvpView {

    void showRooms(List<String> roomUuids, List<CachedHeatingTrigger> selectedRoomTriggers,
                   Map<String, String> roomNames, Map<String, List<CachedHeatingTrigger>> roomTriggers);

    /** Stands in while no screen is attached; does nothing. */
    class Empty implements RoomSelectionScreen {
        @Override
        public void showRooms(List<String> roomUuids, List<CachedHeatingTrigger> selectedRoomTriggers,
                              Map<String, String> roomNames, Map<String, List<CachedHeatingTrigger>> roomTriggers) {
        }
    }
}
