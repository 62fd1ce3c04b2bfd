package de.meldalio.smarthomeb2c.cameras.exoplayer;

import listeners.ResponseInterceptor;

import android.app.Activity;
import android.net.Uri;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import de.meldalio.smarthome.android.data.remotecontrol.Camera;
import de.meldalio.smarthomeb2c.cameras.PlayerOrientationHandler;
import de.meldalio.smarthomeb2c.cameras.model.Recording;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import com.google.android.exoplayer2.util.Util;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Orchestrates video playback across inline and fullscreen modes using ExoPlayer.
 */
public class VideoPlayer implements PlayerOrientationHandler {

    private static final Logger logger = LoggerFactory.getLogger(VideoPlayer.class);

    private final Player.Listener playerListener;

    private ExoPlayer player;
    private MediaSource mediaSource;
    private final FullscreenPlayerView fullscreenView;
    private Recording currentRecording;
    private PlayState playState = PlayState.IDLE;

    public VideoPlayer(Activity activity, FallbackAction fallbackAction, RetryAction retryAction, ResponseInterceptor.Listener scrubListener) {
        this.playerListener = new PlayerListener(fallbackAction, retryAction);
        this.fullscreenView = new FullscreenPlayerView(activity, scrubListener);
    }

    private MediaSource createProgressiveSource(String url, DefaultHttpDataSource.Factory factory) {
        ProgressiveMediaSource.Factory mediaSourceFactory =
                new ProgressiveMediaSource.Factory(factory);
        return mediaSourceFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
    }

    private HlsMediaSource createHlsSource(String url, DefaultHttpDataSource.Factory factory) {
        HlsMediaSource.Factory mediaFactory = new HlsMediaSource.Factory(factory);
        // The flag set here is passed before the source is built, so it applies to this source
        // only.
        mediaFactory.setAllowChunklessPreparation(true);
        return mediaFactory.createMediaSource(MediaItem.fromUri(Uri.parse(url)));
    }

    private DefaultHttpDataSource.Factory createDefaultDataSourceFactory() {
        DefaultHttpDataSource.Factory dataSourceFactory = new DefaultHttpDataSource.Factory();
        // The empty string is passed as the application name for the user agent.
        dataSourceFactory.setUserAgent(Util.getUserAgent(fullscreenView.getContext(), ""));
        return dataSourceFactory;
    }

    /**
     * Header values come from the recording's category and camera id; the live path uses the
     * default factory with no such headers.
     */
    private DefaultHttpDataSource.Factory createAuthorizedDataSourceFactory(Recording recording) {
        DefaultHttpDataSource.Factory dataSourceFactory = createDefaultDataSourceFactory();
        Map<String, String> map = new HashMap<>();
        map.put("Authorization", recording.getCategory());
        map.put("X-API-Key", recording.getCameraId());
        dataSourceFactory.setDefaultRequestProperties(map);
        return dataSourceFactory;
    }

    /**
     * Any previous player is released first, which also resets currentRecording and playState;
     * callers set both again after this returns.
     */
    private void startPlayback(MediaSource mediaSource) {
        if (player != null) {
            stopPlayback();
        }

        this.mediaSource = mediaSource;
        player = new ExoPlayer.Builder(fullscreenView.getContext()).build();
        player.addListener(playerListener);
        // The source is set, then prepared, then playback is requested; prepare must follow
        // setting the source.
        player.setMediaSource(mediaSource);
        player.prepare();
        player.setPlayWhenReady(true);

        fullscreenView.showPlayer(player);
    }

    /**
     * Re-sets the kept source and prepares again; used to recover when playback has fallen behind
     * the live window.
     */
    private void reloadSource() {
        if (mediaSource != null && player != null) {
            player.setMediaSource(mediaSource, true);
            player.prepare();
        }
    }

    @Override
    public void handleOrientationChange() {
        fullscreenView.enableOrientationListener();
    }

    public void exitFullscreen() {
        fullscreenView.exitFullscreen();
    }

    public void enableOrientationLock() {
        fullscreenView.disableOrientationListener();
    }

    public Recording getCurrentRecording() {
        return currentRecording;
    }

    public PlayState getPlayState() {
        return playState;
    }

    public void attachLayout(FrameLayout layout) {
        fullscreenView.attach(layout);
    }

    public boolean isPlaying() {
        // Live and recording playback both count as playing.
        return playState != PlayState.IDLE;
    }

    /**
     * A null recording stops playback instead of failing.
     */
    public void playRecording(Recording recording) {
        if (recording == null) {
            stopPlayback();
            return;
        }
        try {
            DefaultHttpDataSource.Factory factory = createAuthorizedDataSourceFactory(recording);
            // A recording with a local path plays as a progressive file; otherwise the device name
            // is used as an HLS url.
            MediaSource mediaSource = recording.hasLocalPath()
                    ? createProgressiveSource(recording.getLocalPath(), factory)
                    : createHlsSource(recording.getDeviceName(), factory);

            fullscreenView.showTimeBar();
            startPlayback(mediaSource);
            // On failure the exception is only logged, so the previous playState and recording
            // stay as they were before startPlayback failed.
            currentRecording = recording;
            playState = PlayState.PLAYING_RECORDING;
        } catch (Exception e) {
            logger.error("Cannot play recording!", e);
        }
    }

    public void playLive(Camera camera) {
        try {
            DefaultHttpDataSource.Factory factory = createDefaultDataSourceFactory();
            // The camera token is used as the HLS url.
            HlsMediaSource mediaSource = createHlsSource(camera.getToken(), factory);

            fullscreenView.hideTimeBar();
            startPlayback(mediaSource);
            currentRecording = null;
            playState = PlayState.PLAYING_LIVE;
        } catch (Exception e) {
            logger.error("Cannot play live stream!", e);
        }
    }

    /**
     * Safe to call repeatedly; the state is reset even when no player exists.
     */
    public void stopPlayback() {
        if (player != null) {
            fullscreenView.detachPlayer();
            player.release();
            player = null;
        }
        currentRecording = null;
        playState = PlayState.IDLE;
    }

    public enum PlayState {
        IDLE,
        PLAYING_LIVE,
        PLAYING_RECORDING
    }

    @FunctionalInterface
    public interface FallbackAction {
        void run();
    }

    @FunctionalInterface
    public interface RetryAction {
        void retry();
    }

    private class PlayerListener implements Player.Listener {

        private final FallbackAction fallbackAction;
        private final RetryAction retryAction;

        PlayerListener(FallbackAction fallbackAction, RetryAction retryAction) {
            this.fallbackAction = fallbackAction;
            this.retryAction = retryAction;
        }

        private boolean isCausedBy(Class<? extends Exception> type, PlaybackException e) {
            // Assumes every reported error is an ExoPlaybackException; only source errors are
            // inspected.
            ExoPlaybackException ex = (ExoPlaybackException) e;
            if (ex.type != ExoPlaybackException.TYPE_SOURCE) {
                return false;
            }
            Throwable cause = ex.getSourceException();
            // Walks the whole cause chain, so a wrapped exception of the given type also matches.
            while (cause != null) {
                if (type.isAssignableFrom(cause.getClass())) {
                    return true;
                }
                cause = cause.getCause();
            }
            return false;
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // The loading indicator is shown only while buffering and hidden in every other
            // playback state.
            fullscreenView.setLoading(Player.STATE_BUFFERING == playbackState);
        }

        @Override
        public void onPlayerError(PlaybackException error) {
            // Falling behind the live window reloads the same source, HTTP status errors delegate
            // to the retry action, and anything else goes to the fallback.
            if (isCausedBy(BehindLiveWindowException.class, error)) {
                reloadSource();
            } else if (isCausedBy(HttpDataSource.InvalidResponseCodeException.class, error)) {
                retryAction.retry();
            } else {
                fallbackAction.run();
            }
        }

        @Override
        public void k0(boolean playWhenReady, int playbackState) {
            fullscreenView.setLoading(Player.STATE_BUFFERING == playbackState);
        }

    }
}
