/*
 * Plays a live stream URL through a LibVLC player and reports its progress both to a listener and
 * as events on a tracking Flow. startStreaming records the flow and URL, and createPlayer then
 * releases any previous player, creates a new one with an event callback and starts the media. The
 * surface callbacks tie the player to the drawing surface: losing the surface releases the player,
 * and a new surface restarts the last URL unless the process went to the background in between. A
 * process-lifecycle observer sets that background flag, and the observer is removed when the view
 * detaches.
 */
package de.meldalio.smarthomeb2c.cameras.camerav2.rtsp;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import de.meldalio.tracking.Flow;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class VlcPlayerView extends VlcView {
    private static final Logger LOGGER = LoggerFactory.getLogger(VlcPlayerView.class);

    private VLCPlayerStatusChangesListener vlcPlayerStatusChangesListener;
    private String lastStreamingUrl;
    /**
     * Set by the process onStop callback and cleared by the next surfaceCreated, so only the first
     * surface recreation after returning from the background skips the automatic restart.
     */
    private boolean movedToBackground = false;
    private Flow flow;

    private final DefaultLifecycleObserver backgroundObserver = new DefaultLifecycleObserver() {
        @Override
        public void onStop(LifecycleOwner owner) {
            movedToBackground = true;
        }
    };

    public VlcPlayerView(Context context) {
        super(context);

        // Each instance registers a process-wide observer that is removed when the view is
        // detached; the same registration repeats in every constructor.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(backgroundObserver);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-adding on attach restores the observer after a detach removed it; the lifecycle
        // registry does not add an observer that is already registered a second time.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(backgroundObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(backgroundObserver);
        super.onDetachedFromWindow();
    }

    public VlcPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(backgroundObserver);
    }

    public VlcPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(backgroundObserver);
    }

    public VlcPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        ProcessLifecycleOwner.get().getLifecycle().addObserver(backgroundObserver);
    }

    /**
     * Synchronized on the view so one call's release-and-create sequence cannot interleave with
     * another's; the old player is released before a new one is built.
     */
    private synchronized void createPlayer(final String streamingUrl) {
        releasePlayer();

        try {

            this.createVLC(mp -> {
                switch (mp.type) {
                    case MediaPlayer.Event.Buffering:
                        if (vlcPlayerStatusChangesListener != null) {
                            vlcPlayerStatusChangesListener.onBuffering();
                        }
                        break;
                    case MediaPlayer.Event.EndReached:
                        // For a live stream, reaching the end is reported to the listener as a
                        // stream error, the player is released, and the flow itself is sent after
                        // its "end" event.
                        if (vlcPlayerStatusChangesListener != null) {
                            vlcPlayerStatusChangesListener.onPlayerStreamError();
                        }
                        releasePlayer();
                        flow.startEvent("end").send();
                        flow.send();
                        break;
                    case MediaPlayer.Event.TimeChanged:
                        if (vlcPlayerStatusChangesListener != null) {
                            vlcPlayerStatusChangesListener.onPlaying();
                        }
                        break;
                    case MediaPlayer.Event.Paused:
                        flow.startEvent("paused").send();
                        break;
                    // Both Playing and Vout reach this branch, so onPlayerStarted and the
                    // "playing" event can fire more than once per stream.
                    case MediaPlayer.Event.Playing:
                    case MediaPlayer.Event.Vout:
                        if (vlcPlayerStatusChangesListener != null) {
                            vlcPlayerStatusChangesListener.onPlayerStarted();
                        }
                        flow.startEvent("playing").send();
                        break;
                    case MediaPlayer.Event.Stopped:
                        flow.startEvent("stopped").send();
                        // Like EndReached, Stopped sends the flow itself after its own event.
                        flow.send();
                        break;
                }
            });

            // If creating or starting the player throws, the exception is reported and swallowed,
            // and the "streaming start" event is not sent.
            playMedia(libvlc, streamingUrl);
            flow.startEvent("streaming start").send();

        } catch (Exception e) {
            sentryHelper.reportException(e, "Failed to create VLC Player");
        }

    }

    private void playMedia(final LibVLC vlcLib, String streamingUrl) {
        LOGGER.debug("Starting to play {}", streamingUrl);

        // Before the view is laid out, both sizes are 0, and the player's window size is set from
        // them.
        int layoutWidth = this.getWidth();
        int layoutHeight = this.getHeight();

        Media media = new Media(vlcLib, Uri.parse(streamingUrl));

        mediaPlayer.setMedia(media);
        // The player keeps its own reference to the media after setMedia, so the local reference
        // is released right away.
        media.release();
        mediaPlayer.getVLCVout().setWindowSize(layoutWidth, layoutHeight);
        mediaPlayer.play();
    }

    public void setVLCPlayerStatusChangesListener(VLCPlayerStatusChangesListener vlcPlayerStatusChangesListener) {
        this.vlcPlayerStatusChangesListener = vlcPlayerStatusChangesListener;
    }

    public void startStreaming(Flow flow, String streamingUrl) {
        this.flow = flow;
        this.lastStreamingUrl = streamingUrl;

        createPlayer(streamingUrl);
    }

    public void stopStreaming() {
        releasePlayer();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Restarts only when a URL was streamed before, no player is alive and the app did not
        // just come back from the background. Trace: onStop sets the flag, surfaceDestroyed
        // releases the player, and this call skips the restart and clears the flag, leaving the
        // owner to start streaming again.
        if (lastStreamingUrl != null && mediaPlayer == null && !movedToBackground) {
            startStreaming(flow, lastStreamingUrl);
        }
        movedToBackground = false;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releasePlayer();
    }

    public interface VLCPlayerStatusChangesListener {
        void onBuffering();

        void onPlayerStreamError();

        void onPlaying();

        void onPlayerStarted();
    }

}
