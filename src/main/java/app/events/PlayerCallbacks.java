package app.events;

import callbacks.BaseCallbacks;

import org.webrtc.MediaStream;

/**
 * Callbacks of the video player.
 */
public interface PlayerCallbacks extends BaseCallbacks {

  /**
   * Receives a ready-made message text for the player to show as a toast.
   */
  void createToastMessage(String message);
  void onVideoPlayerReady();
  void onNoVideoCodecError();

  void onAudioFocusChanged(boolean hasAudioFocus);

  void play(MediaStream stream);
  void onStreamingError();
}
