/*
 * Hosts a VlcPlayerView, created on first use, inside an inflated layout and adds overlays around
 * it: a sand-clock shown while the player buffers, a recording marker, a connection progress bar
 * and an RTSP metrics panel. setCamera must be called first; it stores the tracking flow and URL
 * that resumeStreaming later reuses, and it starts playback. Player callbacks arrive through
 * VLCPlayerStatusChangesListener. Buffering and playing only toggle the sand-clock, while start
 * and error are passed on to the optional RtspStreamPlayerStatusChangesListener.
 */
package de.meldalio.smarthomeb2c.cameras.camerav2;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bradero.streaming.rtsp.app.proxy.StreamProgress;
import com.bradero.streaming.rtsp.forwarder.StreamingPacketAnalyser;

import de.meldalio.smarthomeb2c.cameras.camerav2.rtsp.VlcPlayerView;
import de.meldalio.smarthomeb2c.cameras.view.RTSPMetricsView;
import de.meldalio.tracking.Flow;

import java.util.Objects;

public class CameraRtspStreamView extends RelativeLayout implements VlcPlayerView.VLCPlayerStatusChangesListener {

    private Flow flow;
    private final LinearLayout container;
    private final ProgressBar connectionProgress;
    private final View sandclockView;
    private final View recImage;
    private final RTSPMetricsView rtspStatisticsView;
    /**
     * Kept so resumeStreaming can restart the same stream after pauseStreaming; null until
     * setCamera runs.
     */
    private String lastLoadedStreamUrl;
    /**
     * Created by the first setCamera call and reused afterwards; while it is null, pauseStreaming,
     * resumeStreaming and stopVideoStream do nothing.
     */
    private VlcPlayerView streamView;
    private RtspStreamPlayerStatusChangesListener videoplayerStatusChangesListener;

    public CameraRtspStreamView(Context context) {
        this(context, null);
    }

    public CameraRtspStreamView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraRtspStreamView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CameraRtspStreamView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, inflate returns this layout itself, so the lookups below search
        // the inflated children.
        View v = Objects.requireNonNull(inflater).inflate(LayoutIds.camera_rtsp_stream_view, this, true);
        container = v.findViewById(ResourceIds.container);
        sandclockView = v.findViewById(ResourceIds.sandclock);
        recImage = v.findViewById(ResourceIds.recImage);
        rtspStatisticsView = v.findViewById(ResourceIds.rtspStatistics);
        connectionProgress = v.findViewById(ResourceIds.connectionProgress);
    }

    @Override
    public void onBuffering() {
        sandclockView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPlayerStarted() {
        if (videoplayerStatusChangesListener != null) {
            videoplayerStatusChangesListener.onPlayerStarted();
        }
    }

    @Override
    public void onPlayerStreamError() {
        if (videoplayerStatusChangesListener != null) {
            // VlcPlayerView raises this error when the stream ends, and it is forwarded under the
            // listener's onPlayerStreamError2 name.
            videoplayerStatusChangesListener.onPlayerStreamError2();
        }
    }

    @Override
    public void onPlaying() {
        sandclockView.setVisibility(View.GONE);
    }

    public void pauseStreaming() {
        if (streamView != null) {
            streamView.stopStreaming();
        }
    }

    public void resumeStreaming() {
        if (streamView != null && lastLoadedStreamUrl != null) {
            // Restarts with the flow and URL of the last setCamera call.
            streamView.startStreaming(flow, lastLoadedStreamUrl);
        }
    }

    public void setCamera(Flow flow, String streamingUrl, boolean isRecording, boolean useRTSPoverTCP) {
        this.flow = flow;
        this.lastLoadedStreamUrl = streamingUrl;

        // The TCP transport choice is applied only when the player is first created; later calls
        // with a different useRTSPoverTCP value keep the original setting.
        if (streamView == null) {
            streamView = new VlcPlayerView(getContext());
            streamView.setUseRTSPoverTCP(useRTSPoverTCP);
            container.addView(streamView);
        }

        // Re-registered on every call; startStreaming then replaces any running playback with the
        // new URL.
        streamView.setVLCPlayerStatusChangesListener(this);
        streamView.startStreaming(flow, streamingUrl);
        setRecording(isRecording);
    }

    public void setProgress(StreamProgress progress) {
        // Maps the step's distance from FIRST onto 0 to 100: a step DISTANCE/2 above FIRST gives
        // 50, and the int cast truncates, so 33.3 shows as 33.
        float p = ((progress.getStep() - StreamProgress.FIRST.getStep()) * 100.0F) / StreamProgress.DISTANCE;
        connectionProgress.setProgress((int) p);
    }

    public void setRecording(boolean isRecording) {
        recImage.setVisibility(isRecording ? View.VISIBLE : View.GONE);
    }

    public void setVideoplayerStatusChangesListener(RtspStreamPlayerStatusChangesListener videoplayerStatusChangesListener) {
        this.videoplayerStatusChangesListener = videoplayerStatusChangesListener;
    }

    public void stopVideoStream() {
        if (streamView != null) {
            streamView.stopStreaming();
        }
    }

    public void updateRtspStatistics(StreamingPacketAnalyser.Metrics metrics) {
        // Metrics that arrive while the panel is hidden are dropped rather than stored, so the
        // panel only shows updates received after it becomes visible.
        if (rtspStatisticsView.getVisibility() == View.VISIBLE) {
            rtspStatisticsView.setMetrics(metrics);
        }
    }

    public interface RtspStreamPlayerStatusChangesListener {
        void onPlayerStreamError2();

        void onPlayerStarted();
    }
}
