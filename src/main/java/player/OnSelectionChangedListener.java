package player;

import de.meldalio.smarthome.android.data.remotecontrol.Syladex;

/**
 * Told when a speaker is checked into or out of the group being edited.
 */
public interface OnSelectionChangedListener {
    void onSelectionChanged(Syladex syladex, boolean inGroup);
}
