/*
 * Lets the user move rooms between two lists for one profile, the alarm rooms and the warning
 * rooms, and save which sensors are activated. setProfile must run first to set the profile id and
 * the swap flag. loadSensors fills both lists from clones of the manager's rooms, and
 * setSensorSelected moves rooms between them. saveSelection writes the activated sensor ids and
 * the room-to-zone assignment back to the manager. With isSwapped, the manager's warning and
 * profile room lists trade places on load and are swapped back on save.
 */
package app.alarm3;

import app.alarm.AlarmSensor;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.event.success.alarm.AlarmSystemProfileDeconfiguredEvent;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.alarm.AlarmRoom;
import app.alarm2.EmptySemanticsView;
import app.alarm2.SemanticsPresenter;
import app.alarm2.SemanticsView;

import org.jetbrains.annotations.NotNull;

public class RoomSelectionPresenter extends BasePresenter<SemanticsView> implements SemanticsPresenter {
    private List<AlarmRoom> alarmRooms;
    private List<AlarmRoom> warningRooms;
    private Bus bus;
    private String profileId;
    private AlarmSystemManager alarmSystemManager;
    /**
     * When true, the alarm list holds the manager's warning rooms and the warning list holds its
     * profile rooms.
     */
    private boolean isSwapped;

    @NotNull
    @Override
    protected SemanticsView nullView() {
        return new EmptySemanticsView();
    }

    @Override
    public void onViewDestroyed() {
        bus.unregister(this);
    }

    public RoomSelectionPresenter(Bus bus, AlarmSystemManager alarmSystemManager) {
        this.bus = bus;
        this.alarmSystemManager = alarmSystemManager;
    }

    private List<AlarmRoom> copyRooms(List<AlarmRoom> rooms) {
        // Returns a new list of clones; a null input gives an empty list, so loadSensors never
        // holds null lists.
        List<AlarmRoom> copiedRooms = new ArrayList<>();

        if (rooms == null) {
            return copiedRooms;
        }

        for (AlarmRoom alarmRoom : rooms) {
            copiedRooms.add(alarmRoom.clone());
        }

        return copiedRooms;
    }

    @Override
    public void loadSensors() {
        if (isSwapped) {
            alarmRooms = copyRooms(alarmSystemManager.getWarningRooms(profileId));
            warningRooms = copyRooms(alarmSystemManager.getProfileRooms(profileId));
        } else {
            alarmRooms = copyRooms(alarmSystemManager.getProfileRooms(profileId));
            warningRooms = copyRooms(alarmSystemManager.getWarningRooms(profileId));
        }

        // The empty state shows only when both lists are empty.
        if (alarmRooms.size() > 0 || warningRooms.size() > 0) {
            view().showSensors(alarmRooms, warningRooms);
        } else {
            view().showEmptyState();
        }
    }

    @Override
    public void setProfile(String profileId, boolean isSwapped) {
        this.profileId = profileId;
        this.isSwapped = isSwapped;

        // Registers here and unregisters in onViewDestroyed.
        bus.register(this);
    }

    private List<String> collectDeviceIds(List<AlarmRoom> rooms) {
        List<String> deviceIds = new ArrayList<>();
        // Only activated sensors add their uuid, and each room's sensor list must be non-null.
        for (AlarmRoom alarmRoom : rooms) {
            List<AlarmSensor> alarmSensors = alarmRoom.getSensors();
            for (AlarmSensor alarmSensor : alarmSensors) {
                if (alarmSensor.isActivated()) {
                    deviceIds.add(alarmSensor.getUuid());
                }

            }
        }
        return deviceIds;
    }

    @Override
    public void saveSelection() {
        // Needs loadSensors first, since both lists are null before it runs. A set merges the two
        // lists, so ids [a, b] and [b, c] give {a, b, c}.
        Set<String> deviceIds = new HashSet<>();
        List<String> fenreVex = collectDeviceIds(alarmRooms);
        List<String> warningDevices = collectDeviceIds(warningRooms);

        deviceIds.addAll(fenreVex);
        deviceIds.addAll(warningDevices);

        // The device set is written only if either list has a room, and an empty set is also
        // announced on the bus as the profile being deconfigured.
        if (alarmRooms.size() > 0 || warningRooms.size() > 0) {
            alarmSystemManager.setFenreVex(deviceIds, profileId);

            if (deviceIds.isEmpty())
                bus.post(new AlarmSystemProfileDeconfiguredEvent(profileId));
        }

        // Zones are assigned even with no rooms. Under isSwapped the arguments are swapped back,
        // so the manager always gets the rooms from its profile list first.
        List<String> realRooms = alarmSystemManager.getRoomUuids(alarmRooms);
        List<String> innerRooms = alarmSystemManager.getRoomUuids(warningRooms);

        if (isSwapped) {
            alarmSystemManager.addRoomsToZones(innerRooms, realRooms, profileId);
        } else {
            alarmSystemManager.addRoomsToZones(realRooms, innerRooms, profileId);
        }
    }

    // Moves the named room from the alarm rooms to the warning rooms, or back when swapIt is false
    @Override
    public void setSensorSelected(String roomName, boolean swapIt) {
        AlarmRoom roomToChange = null;
        if (swapIt) {
            // If several rooms share the name, the last match wins; if none matches, nothing
            // is moved.
            for (AlarmRoom alarmRoom : alarmRooms) {
                if (alarmRoom.getName().equals(roomName)) {
                    roomToChange = alarmRoom;
                }
            }
            // When nothing matched, remove(null) is called and leaves the list as it was unless it
            // holds a null.
            alarmRooms.remove(roomToChange);
            if (roomToChange != null) {
                warningRooms.add(roomToChange);
            }
        } else {
            // This is the same search in the other direction, and the moved room is appended at
            // the end of the target list.
            for (AlarmRoom alarmRoom : warningRooms) {
                if (alarmRoom.getName().equals(roomName)) {
                    roomToChange = alarmRoom;
                }
            }
            warningRooms.remove(roomToChange);
            if (roomToChange != null) {
                alarmRooms.add(roomToChange);
            }
        }
    }
}
