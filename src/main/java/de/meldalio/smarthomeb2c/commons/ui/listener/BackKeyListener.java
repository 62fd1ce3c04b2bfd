package de.meldalio.smarthomeb2c.commons.ui.listener;

/** Listener to directly control handling of back button from an activity. */
public interface BackKeyListener {
    /** Called when the back key is pressed. */
    void onBackKeyPressed();
}
