/*
 * Display operations the speaker presenter drives: playback mode indicators, volume, enabled and
 * active flags, name, the selection list with its chosen item, edit mode and the rename dialog.
 */
package app.presentation;

import de.meldalio.networking.json.SpeakerListItem;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

/**
 * Speaker control view.
 */
public interface SpeakerView extends MvpView {
    void showPause();

    void showActive(boolean active);

    /**
     * The item can be null when the selected id is missing from the list.
     */
    void showSelectedItem(Syladex.PlaylistType selection,
                          SpeakerListItem item);

    void showSelectionList();

    void showVolume(int volume);

    void showName(String name);

    void showPlay();

    void showSound();

    void showEditMode();

    void showEnabled(boolean enabled);

    void showRenameDialog(String name);

    void showNext();
}
