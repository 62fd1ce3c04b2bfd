/*
 * Presenter contract for a speaker player screen: attach a SpeakerPlayerView, load one player by
 * id, read its properties as LiveData and send volume and playback commands.
 */
package speaker.player;

import androidx.lifecycle.LiveData;

import de.meldalio.networking.beans.PlayerProperties;
import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface SpeakerPlayerPresenter extends ViewAttachable<SpeakerPlayerView> {

    void setVolume(int progress, boolean fromUser);

    LiveData<PlayerProperties> getPlayerProperties();

    void loadPlayer(String playerId);

    void onDetach();

    void playPrevious();

    void playNext();

    void togglePlayPause();

}
