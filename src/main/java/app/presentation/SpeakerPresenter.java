/*
 * Operations of a speaker edit screen: loading one Syladex device, changing its volume, mode,
 * source, name and grouped speakers, and saving when done.
 */
package app.presentation;

import de.meldalio.smarthome.android.data.remotecontrol.Syladex;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * Speaker control presenter.
 */
public interface SpeakerPresenter extends ViewAttachable<SpeakerView> {
    void setName(String name);

    Syladex getDevice();

    void onEditClicked();

    void setEnabled(boolean enabled);

    /**
     * Tells whether the given speaker may be added to this speaker's group.
     */
    boolean isSelectable(Syladex device);

    void setDeviceSelected(Syladex device, boolean selected);

    /**
     * Load speaker.
     *
     * @param uuid device uuid
     * @param cache update cache
     */
    void loadDevice(String uuid, boolean cache);

    void setVolume(int value);

    void onDoneClicked();

    void setMode(Syladex.PlaybackControl mode);

    boolean isDeviceSelected(Syladex device);

    void onRenameClicked();

    void setSource(Syladex.PlaylistType type, String uuid);
}
