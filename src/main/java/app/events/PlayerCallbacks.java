/*
 * Callbacks a video player reports to its host, which is also an AuthView: toasts, readiness,
 * codec and streaming errors, audio focus, and stream playback.
 */
package app.events;

import org.webrtc.MediaStream;

import views.AuthView;

/**
 * Callbacks of the video player.
 */
public interface PlayerCallbacks extends AuthView {

  void createToastMessage(String message);
  void onVideoPlayerReady();
  void onNoVideoCodecError();

  void onAudioFocusChanged(boolean hasAudioFocus);

  void play(MediaStream stream);
  void onStreamingError();
}
