/*
 * Callbacks from a heating line: default and per-trigger temperature edits passed as text,
 * add-trigger requests per day row, and raw touch events. Per-trigger edits also carry the room
 * and trigger indices.
 */
package de.meldalio.smarthomeb2c.heating.ui.listener;

import android.view.MotionEvent;

import de.meldalio.smarthome.android.data.heating.CachedHeatingTrigger;

public interface HeatingLineListener {
    void onDefaultTemperatureEdited(CachedHeatingTrigger trigger, String temperature);
    void onHeatingTriggerEdited(int currentRoomIndex, CachedHeatingTrigger trigger, int triggerIndex,
                                String temperature);

    void onHeatingTriggerRequested(int dayRowIndex);

    void onHeatingLineClicked(MotionEvent event);
}
