/*
 * Callbacks a heating screen receives from its child views and dialogs, on top of BaseCallbacks.
 * The copy dialogs here call onRoomsCopied and onDaysCopied with a source room id or day plus its
 * targets.
 */
package de.meldalio.smarthomeb2c.heating.ui.listener;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;

import java.util.ArrayList;

import callbacks.BaseCallbacks;

public interface BaseHeatingListener extends BaseCallbacks {


    void onTriggerSelected(CachedHeatingTrigger trigger);

    void onRoomsCopied(String roomId, ArrayList<String> selectedRooms);

    void onDaySelected(int dayIndex);

    void onDefaultTemperatureEdited(CachedHeatingTrigger trigger, String text);

    void onDaysCopied(int dayIndex,ArrayList<Integer> selectedDays);
}
