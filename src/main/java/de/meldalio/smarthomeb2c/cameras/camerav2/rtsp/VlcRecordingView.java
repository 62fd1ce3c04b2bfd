/*
 * Plays a recorded video URI through a LibVLC player and drives a loading indicator, prepared
 * callbacks and error callbacks from player events. setVideoUri creates a fresh player in LOADING
 * state. The first TimeChanged event pauses playback unless play was called in the meantime, moves
 * the state to PLAYBACK and fires onPrepared, so the video stays paused until start or play is
 * called. A later Opening event during playback switches to BUFFER and reports loading until the
 * next TimeChanged. Losing the surface saves the current position, and surfaceCreated reloads the
 * last URI, which seeks back to it.
 */
package de.meldalio.smarthomeb2c.cameras.camerav2.rtsp;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.IVLCVout;

public class VlcRecordingView extends VlcView {
    private final Logger logger = LoggerFactory.getLogger(VlcRecordingView.class.getName());
    /**
     * Posted with a delay from the BUFFER branch; notifyLoading removes any pending run first, so
     * a newer loading report is not overwritten by an older delayed one.
     */
    private final Runnable dispatchNotLoadingRunnable = () -> {
        state = State.PLAYBACK;
        notifyLoading(false);
    };

    private Uri lastRecordingUri;
    private OnErrorListener onError;
    private OnLoadingStateChangedListener onLoadingStateChangedListener;
    private OnPreparedListener onPrepared;
    /**
     * Playback time in milliseconds, saved when the surface is destroyed; reset to 0 when
     * setVideoUri receives a different URI.
     */
    private long position;
    private State state = State.IDLE;
    private Media media;

    public VlcRecordingView(Context context) {
        super(context);
    }

    public VlcRecordingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VlcRecordingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VlcRecordingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void notifyLoading(boolean loading) {
        removeCallbacks(dispatchNotLoadingRunnable);
        if (onLoadingStateChangedListener != null) {
            onLoadingStateChangedListener.onLoadingStateChanged(this, loading);
        }
    }

    private void onBackPressed() {
        releasePlayer();
        ((Activity) getContext()).finish();
    }

    public long getCurrentPosition() {
        // libVLC reports time in milliseconds; the result is 0 when there is no player.
        return mediaPlayer == null ? 0l : mediaPlayer.getTime();
    }

    public long getDuration() {
        return mediaPlayer == null ? 0 : mediaPlayer.getLength();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    public void play() {
        if (mediaPlayer != null) {
            mediaPlayer.play();
            if (state == State.LOADING) {
                // Records that playback was requested before the first TimeChanged event, so that
                // event will not pause the player.
                state = State.PLAY_ON_LOAD;
            }
        }
    }

    /**
     * Unlike surfaceDestroyed, this keeps the saved position, so a later setVideoUri with the same
     * URI still seeks there.
     */
    public void release() {
        stop();
        if (mediaPlayer != null && !mediaPlayer.isReleased()) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        media = null;
        // Clearing media makes reload do nothing until the next setVideoUri. lastRecordingUri is
        // kept, so a new surface can still reload it.
        state = State.IDLE;
    }

    public void reload() {
        if (media != null && mediaPlayer != null) {
            IVLCVout vout = mediaPlayer.getVLCVout();

            // The player is stopped and its views are detached before they are reattached to this
            // view, then playback restarts on the same media; state is left unchanged.
            if (vout.areViewsAttached()) {
                mediaPlayer.stop();
                vout.detachViews();
            }

            notifyLoading(true);
            vout.addCallback(this);
            vout.setVideoView(this);
            vout.attachViews();
            mediaPlayer.setVideoTrackEnabled(true);
            mediaPlayer.play();
        }
    }

    public void seekTo(long position) {
        if (mediaPlayer != null) {
            mediaPlayer.setTime(position);
        }
    }

    public void setOnErrorListener(OnErrorListener onError) {
        this.onError = onError;
    }

    public void setOnLoadingStateChangedListener(OnLoadingStateChangedListener onLoadingStateChangedListener) {
        this.onLoadingStateChangedListener = onLoadingStateChangedListener;
    }

    public void setOnPreparedListener(OnPreparedListener onPrepared) {
        this.onPrepared = onPrepared;
    }

    public synchronized void setVideoUri(Uri uri) {
        // A repeated URI keeps the saved position. For example, if the surface was destroyed at
        // 12000 ms and surfaceCreated passes the same URI, position stays 12000 and playback seeks
        // there; a new URI, or the very first one, starts at 0.
        if (lastRecordingUri == null || !lastRecordingUri.equals(uri)) {
            position = 0l;
        }
        lastRecordingUri = uri;
        releasePlayer();
        state = State.LOADING;

        createVLC(mp -> {
            switch (mp.type) {
                case MediaPlayer.Event.Opening:
                    if (state == State.PLAYBACK) {
                        state = State.BUFFER;
                        notifyLoading(true);
                    }
                    break;
                case MediaPlayer.Event.EncounteredError:
                    if (onError != null) {
                        onError.onError(this);
                    } else {
                        logger.warn("VlcVideoView - Encountered Error!");
                    }
                    break;
                case MediaPlayer.Event.EndReached:
                    // With state set to IDLE after the end, start uses reload rather than
                    // resuming.
                    state = State.IDLE;
                    stop();
                    break;
                case MediaPlayer.Event.TimeChanged:
                    // The first time update while still LOADING pauses the player so the recording
                    // waits for start; PLAY_ON_LOAD skips this pause.
                    if (state == State.LOADING) {
                        pause();
                    }

                    notifyLoading(false);

                    // IDLE, LOADING and PLAY_ON_LOAD all come before PLAYBACK, so from any of them
                    // the first TimeChanged marks the video prepared.
                    if (state.ordinal() < State.PLAYBACK.ordinal()) {
                        state = State.PLAYBACK;
                        if (onPrepared != null) {
                            onPrepared.onPrepared(this);
                        } else {
                            logger.warn("VlcVideoView - onPrepared");
                        }
                    } else if (state == State.BUFFER) {
                        state = State.PLAYBACK;
                        notifyLoading(false);
                        // report the end of loading again after a short delay
                        removeCallbacks(dispatchNotLoadingRunnable);
                        postDelayed(dispatchNotLoadingRunnable, 150);
                    } else if (state == State.SEEK) {
                        state = State.BUFFER;
                    }
                    break;
                case MediaPlayer.Event.Paused:
                    state = State.PAUSED;
                    break;
                default:
                    // Any other event, such as Playing or Buffering, clears the loading indicator.
                    notifyLoading(false);
                    break;
            }
        });

        media = new Media(libvlc, uri);
        mediaPlayer.setMedia(media);
        // The player keeps its own reference after setMedia; the field still points at the media
        // so reload can check that one was set.
        media.release();
        mediaPlayer.setVideoTrackEnabled(true);
        mediaPlayer.getVLCVout().setWindowSize(getWidth(), getHeight());
        mediaPlayer.play();
        notifyLoading(false);

        // The seek is issued right after play to restore the position saved in surfaceDestroyed.
        if (position != 0l) {
            seekTo(position);
        }
    }

    public void start() {
        // A paused player is resumed; in any other state, such as IDLE after EndReached, reload
        // reattaches the views and restarts.
        if (state == State.PAUSED) {
            play();
        } else {
            reload();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (lastRecordingUri != null && mediaPlayer == null) {
            setVideoUri(lastRecordingUri);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Read before releasePlayer tears the player down, so setVideoUri with the same URI can
        // seek back here.
        position = getCurrentPosition();

        releasePlayer();
    }

    private enum State {
        IDLE, LOADING, PLAY_ON_LOAD, PLAYBACK, BUFFER, SEEK, PAUSED
    }

    public interface OnErrorListener {

        void onError(VlcRecordingView videoView);

    }

    public interface OnLoadingStateChangedListener {

        void onLoadingStateChanged(VlcRecordingView videoView, boolean isLoading);

    }

    public interface OnPreparedListener {

        void onPrepared(VlcRecordingView videoView);

    }

}
