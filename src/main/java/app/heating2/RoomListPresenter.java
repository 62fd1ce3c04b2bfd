/*
 * Builds per-day trigger lists for the profile whose id is the DeviceState title. filterRoomNames
 * fills rooms with the weekday names from DateTimeUtils, minus those containing its argument, and
 * maps every name to its index. showRoomTriggers then collects one room's triggers for each
 * remaining day, and showSelectedRoomIndices turns the selected names into indices.
 * filterRoomNames must run before showRoomTriggers.
 */
package app.heating2;

import app.heating.HeatingProfileManager;
import app.heating.picker.RoomListScreen;
import app.device5.DeviceState;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;
import de.meldalio.smarthomeb2c.commons.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoomListPresenter extends BasePresenter<RoomListScreen> implements RoomListView {

    private final DateTimeUtils dateTimeUtils;
    private HeatingProfileManager triggerRepository;
    private DeviceState profileState;
    /**
     * Maps each weekday name to its position; each filterRoomNames call writes all positions
     * again.
     */
    private final HashMap<String, Integer> roomIndexes = new HashMap<>();
    private List<String> selectedRooms;
    private List<String> rooms;

    public RoomListPresenter(final HeatingProfileManager triggerRepository,
                             final DeviceState profileState,
                             final DateTimeUtils dateTimeUtils) {

        this.triggerRepository = triggerRepository;
        this.profileState = profileState;
        this.dateTimeUtils = dateTimeUtils;
    }

    @Override
    protected RoomListScreen nullView() {
        return new RoomListScreen.Empty();
    }

    /**
     * Keys are day indices in the order of rooms. Example: if rooms holds the second and third
     * names, the keys are 1 then 2.
     */
    private Map<Integer, List<CachedHeatingTrigger>> buildTriggersByIndex(
            final String roomUuid,
            final List<String> rooms,
            final Map<String, Integer> roomIndexes) {

        final Map<Integer, List<CachedHeatingTrigger>> result = new LinkedHashMap<>();
        for (String room : rooms) {
            final int index = roomIndexes.get(room);
            result.put(index, triggerRepository.getTriggersForDay(roomUuid, profileState.getTitle(), index));
        }
        return result;
    }

    @Override
    public void showRoomTriggers(final String roomUuid, final int day) {
        final ArrayList<CachedHeatingTrigger> triggers = triggerRepository.getTriggersForDay(roomUuid, profileState.getTitle(), day);
        view().showDayTriggers(rooms, buildTriggersByIndex(roomUuid, rooms, roomIndexes), roomIndexes, triggers);
    }

    @Override
    public void setSelectedRooms(final List<String> rooms) {
        this.selectedRooms = rooms;
    }

    @Override
    public void filterRoomNames(final String roomName) {
        // Matching uses contains, so an empty argument removes every name, while the index map
        // still gets all of them.
        final List<String> roomsNames = dateTimeUtils.getWeekdayNames();
        rooms = dateTimeUtils.getWeekdayNames();

        for (int i = 0; i < roomsNames.size(); i++) {
            roomIndexes.put(roomsNames.get(i), i);

            if (roomsNames.get(i).contains(roomName)) {
                rooms.remove(roomsNames.get(i));
            }
        }
    }

    @Override
    public void showSelectedRoomIndices() {
        final ArrayList<Integer> selectedRoomsIndices = new ArrayList<>();
        if (selectedRooms != null) {
            // A null selection gives an empty list, and names missing from the index map are
            // skipped.
            for (String room : selectedRooms) {
                if (roomIndexes.containsKey(room)) {
                    selectedRoomsIndices.add(roomIndexes.get(room));
                }
            }
        }
        view().showSelectedDays(selectedRoomsIndices);
    }
}
