package app.devicecontrol.handlers;

import app.heating.HeatingProfileManager;
import app.heating.data.HeatingProfile2;
import de.meldalio.smarthomeb2c.networking.client.beans.HeatingAction;

/**
 * Maps a rule's heating action to the heating profile it switches to: the action's heating mode is
 * the profile id (the reverse of the automation mapper's toHeatingAction). Null when no stored
 * profile has that id.
 */
public class HeatingActionMapper2 {

    private final HeatingProfileManager profileManager;

    public HeatingActionMapper2(HeatingProfileManager profileManager) {
        this.profileManager = profileManager;
    }

    public HeatingProfile2 map(HeatingAction heatingAction) {
        return profileManager.getProfile(heatingAction.getHeatingMode());
    }
}
