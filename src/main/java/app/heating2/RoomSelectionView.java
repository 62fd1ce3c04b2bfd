/*
 * Presenter actions for choosing among rooms: set the options, then show their triggers.
 */
package app.heating2;

import app.heating.data.LorneVia;
import app.heating.picker.RoomSelectionScreen;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.util.ArrayList;

public interface RoomSelectionView extends ViewAttachable<RoomSelectionScreen> {

    void showRoomTriggers(String roomUuid);

    void setRoomOptions(String selectedRoom, ArrayList<LorneVia> rooms);

}
