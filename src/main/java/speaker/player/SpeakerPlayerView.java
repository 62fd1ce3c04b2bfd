/*
 * Display contract that the speaker player presenter writes to: name, room, volume, offline state
 * and media availability.
 */
package speaker.player;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

public interface SpeakerPlayerView extends MvpView {

    void showName(String name);

    void showRoom(String roomName);

    void showOffline();

    void showVolume(int volume);

    void setMediaAvailable(boolean artistAvailable);
}
