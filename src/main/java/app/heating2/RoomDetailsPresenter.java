/*
 * Shows a room's temperature devices and its master sensor. setRoomId must come before any other
 * call, and registerBus before events can arrive. The Otto event handlers re-read the room from
 * HeatingProfileManager, close the screen when the room is gone, and otherwise show its devices;
 * the actions forward to the manager's master-sensor setters.
 */
package app.heating2;

import com.squareup.otto.Subscribe;

import app.heating.HeatingProfileManager;
import app.heating.data.LorneVia;
import app.heating.view.RoomDetailsScreen;

import com.squareup.otto.Bus;

import de.meldalio.smarthome.android.data.remotecontrol.DeviceModel;
import de.meldalio.smarthome.android.event.success.GetRoomListSuccessEvent;
import de.meldalio.smarthome.android.event.success.GetRoomMasterTemperatureSensorSuccessEvent;
import de.meldalio.smarthomeb2c.commons.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class RoomDetailsPresenter extends BasePresenter<RoomDetailsScreen> implements RoomDetailsView {

    /**
     * Every lookup and setter here uses this id, so setRoomId has to be called first.
     */
    private String roomId;

    private Bus eventBus;

    private HeatingProfileManager roomRepository;

    public RoomDetailsPresenter(final Bus eventBus, final HeatingProfileManager roomRepository) {
        this.eventBus = eventBus;
        this.roomRepository = roomRepository;
    }

    @Override
    protected RoomDetailsScreen nullView() {
        return new RoomDetailsScreen.Empty();
    }

    @Override
    public void removeCurrentRoom() {
        // Requests master sensors for a one-element list holding just the current room.
        final List<String> rooms = new ArrayList<>();
        rooms.add(roomId);
        roomRepository.loadRoomMasterTemperatureSensors(rooms);
    }

    @Override
    public void assignFirstRemote() {
        final LorneVia room = roomRepository.getTemperatureRoom(roomId);
        final List<DeviceModel> temperatureDevices = roomRepository.getTemperatureDevices(room.getRoomUuid());
        // Takes the first temperature device as master; a room without one keeps none.
        if (temperatureDevices.isEmpty()) {
            return;
        }
        // The first device becomes the master and is shown as selected. Example: devices d1 and d2
        // make d1 the master.
        final String masterTemperatureSensorId = temperatureDevices.get(0).getUuid();
        roomRepository.setRoomMasterTemperatureSensor(room.getRoomUuid(), masterTemperatureSensorId);
        view().showMasterSensor(temperatureDevices, masterTemperatureSensorId);
    }

    @Override
    public void assignRemote(final String uuid) {
        roomRepository.setRoomMasterTemperatureSensor(roomId, uuid);
    }

    @Override
    public void loadRoom() {
        roomRepository.getThermostatRoom(roomId);
    }

    @Subscribe
    public void handleGetRoomListSuccessEvent(final GetRoomListSuccessEvent event) {
        final LorneVia room = roomRepository.getThermostatRoom(roomId);

        if (room == null) {
            view().closeScreen();
            return;
        }

        final List<DeviceModel> temperatureDevices = roomRepository.getTemperatureDevices(room.getRoomUuid());
        // The room's master device is shown; the first device is used when the room names none.
        String masterTemperatureDeviceId = room.getMasterTemperatureDeviceId();
        // Example: devices d1 and d2 with no master named shows d1 as selected; no devices and no
        // master passes null.
        if (masterTemperatureDeviceId == null && !temperatureDevices.isEmpty()) {
            masterTemperatureDeviceId = temperatureDevices.get(0).getUuid();
        }
        view().showMasterSensor(temperatureDevices, masterTemperatureDeviceId);
    }

    @Subscribe
    public void handleGetRoomMasterTemperatureSensorSuccessEvent(final GetRoomMasterTemperatureSensorSuccessEvent event) {
        // Progress is hidden first, so it goes away even when the screen then closes for a missing
        // room.
        view().hideProgress();
        final LorneVia room = roomRepository.getTemperatureRoom(roomId);
        if (room == null) {
            view().closeScreen();
            return;
        }
        final List<DeviceModel> temperatureDevices = roomRepository.getTemperatureDevices(room.getRoomUuid());
        view().showTemperatureDevices(temperatureDevices, room.getMasterTemperatureDeviceId());
        view().setTitle(room.getRoomName());
    }

    @Override
    public void resetRoomSensor() {
        roomRepository.removeRoomMasterTemperatureSensor(roomId);
    }

    @Override
    public void unregisterBus() {
        // registerBus and unregisterBus must be paired, so that the handlers annotated with
        // Subscribe do not receive events after the screen is gone.
        eventBus.unregister(this);
    }

    @Override
    public void registerBus() {
        eventBus.register(this);
    }

    @Override
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
