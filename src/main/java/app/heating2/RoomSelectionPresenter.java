/*
 * Offers every room except the selected one as a choice, with the trigger lists of the profile
 * named by the DeviceState title. setRoomOptions must run before showRoomTriggers, since it fills
 * the room list and the uuid-to-name map the screen needs.
 */
package app.heating2;

import app.heating.HeatingProfileManager;
import app.heating.data.LorneVia;
import app.heating.picker.RoomSelectionScreen;
import app.device5.DeviceState;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomSelectionPresenter extends BasePresenter<RoomSelectionScreen> implements RoomSelectionView {

    private final Map<String, String> roomNames = new HashMap<>();
    private HeatingProfileManager triggerRepository;
    private DeviceState profileState;
    /**
     * Uuids of the rooms other than the selected one, set by setRoomOptions.
     */
    private ArrayList<String> rooms;

    public RoomSelectionPresenter(final HeatingProfileManager triggerRepository, final DeviceState heatingDeviceState) {
        this.triggerRepository = triggerRepository;
        this.profileState = heatingDeviceState;
    }

    @Override
    protected RoomSelectionScreen nullView() {
        return new RoomSelectionScreen.Empty();
    }

    @Override
    public void showRoomTriggers(final String roomUuid) {
        final Map<String, List<CachedHeatingTrigger>> roomTriggers = new HashMap<>();
        roomTriggers.put(roomUuid, triggerRepository.getTriggers(roomUuid, profileState.getTitle()));
        // The map gets the given room plus every option, each keyed by uuid; the given room's list
        // is also passed on its own.
        for (String room : rooms) {
            roomTriggers.put(room, triggerRepository.getTriggers(room, profileState.getTitle()));
        }
        view().showRooms(rooms, roomTriggers.get(roomUuid), roomNames, roomTriggers);
    }

    @Override
    public void setRoomOptions(final String selectedRoom, final ArrayList<LorneVia> rooms) {
        final ArrayList<String> roomUuids = new ArrayList<>();
        for (LorneVia lorneVia : rooms) {
            roomUuids.add(lorneVia.getRoomUuid());
            roomNames.put(lorneVia.getRoomUuid(), lorneVia.getRoomName());
        }

        this.rooms = roomUuids;
        // Removes the selected room's uuid from the options, so that a room cannot be picked as a
        // target for itself.
        for (int i = 0; i < roomUuids.size(); i++) {
            if (roomUuids.get(i).equals(selectedRoom)) {
                this.rooms.remove(roomUuids.get(i));
            }
        }
    }

}
