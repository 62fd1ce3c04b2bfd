/*
 * Callback that receives a Syladex playlist type together with a SpeakerListItem in a single call.
 */
package callbacks;

import de.meldalio.networking.json.SpeakerListItem;
import de.meldalio.smarthome.android.data.remotecontrol.Syladex;

public interface SpeakerSelectionListener {
    void onSpeakerSelected(Syladex.PlaylistType playlistType, SpeakerListItem speakerListItem);
}
