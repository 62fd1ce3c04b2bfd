/*
 * Operations a tablet heating-control presenter offers its ProfileSettingsScreen view, which it
 * attaches through ViewAttachable. They cover room registration and refresh, trigger editing,
 * copying and deletion, and profile loading, naming and removal. They also cover change tracking
 * with reset or discard. Most methods take room or profile ids as plain strings.
 */
package de.meldalio.smarthomeb2c.heating.presenter;

import app.heating.view.ProfileSettingsScreen;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.util.ArrayList;
import java.util.List;

public interface HeatingControlTabletPresenter extends ViewAttachable<ProfileSettingsScreen> {
    void onBackPressed();

    void requestTriggerDeletion(CachedHeatingTrigger trigger, String profileId);

    void markChanged();

    void register(String roomId);

    void resetChanges();

    void release();

    void deleteTrigger(CachedHeatingTrigger trigger, boolean deleteLayout, String profileId);

    void refreshRooms();

    /**
     * This takes a source room id and target room ids, the same types that
     * BaseHeatingListener.onRoomsCopied delivers.
     */
    void copyTriggers(String roomId,ArrayList<String> rooms);

    void replaceRoomTriggers(String roomId,List<CachedHeatingTrigger> triggers);

    void setRoomTriggers(String roomId, List<CachedHeatingTrigger> triggers);

    /**
     * oldDayIndex together with newDayIndices mirrors the int and ArrayList<Integer> pair of
     * BaseHeatingListener.onDaysCopied.
     */
    void updateTriggerDays(int oldDayIndex,ArrayList<Integer> newDayIndices, String editedRoomId);

    void clearRoom(String appliedRoomId);

    void loadProfile(String appliedRoomId);

    void onDefaultTemperatureEdited(CachedHeatingTrigger trigger, String text);

    void checkRoomTriggers(String selectedRoomId);

    void prepareProfileName(String currentName, String profileId);

    void saveProfileName(String oldName, String newName, String roomId);

    void checkRoomDeletion(String selectedRoomId);

    void selectCopyTargets();

    void discardChanges();

    void deleteCurrentProfile();
}
