package de.meldalio.smarthomeb2c.heating.presenter;

import tabletviews.HeatingControlTabletView;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the tablet heating control screen, attached to its view through ViewAttachable.
 */
public interface HeatingControlTabletPresenter extends ViewAttachable<HeatingControlTabletView> {
    void showRoomList();

    void changeTemperature(CachedHeatingTrigger trigger, String text);

    void saveChanges();

    void selectRoom(String roomId);

    void startAppCommands();

    void stopAppCommands();

    void onTriggerEdited(CachedHeatingTrigger trigger, boolean isDefaultRoomTrigger, String time);

    void showTemperatures();

    /**
     * Copies roomId's triggers to each room id in rooms.
     */
    void copyTriggersToRooms(String roomId,ArrayList<String> rooms);

    void copyTriggers(String roomId,List<CachedHeatingTrigger> triggers);

    void updateTriggers(String roomId, List<CachedHeatingTrigger> triggers);

    /**
     * Copies the triggers of day oldDayIndex to every index in newDayIndices for editedRoomId.
     */
    void copyDays(int oldDayIndex,ArrayList<Integer> newDayIndices, String editedRoomId);

    void removeRoom(String appliedRoomId);

    void loadRoom(String appliedRoomId);

    void onDefaultTemperatureEdited(CachedHeatingTrigger trigger, String text);

    void editRoomName(String selectedRoomId);

    void renameRoom(String roomId, String newName);

    /**
     * Receives both the new and the old name, so the change can be compared or undone.
     */
    void changeRoomName(String roomId, String newRoomName, String oldName);

    void deleteRoom(String selectedRoomId);

    void addRoom();

    void reloadRooms();

    void refreshView();
}
