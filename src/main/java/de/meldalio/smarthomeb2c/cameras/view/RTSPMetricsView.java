/*
 * Shows streaming packet statistics as text. On construction it inflates rtsp_metrics_view into
 * itself and caches ten TextViews. Each setMetrics call overwrites all ten with a fixed English
 * label followed by a value read from a StreamingPacketAnalyser.Metrics snapshot. The view keeps
 * no metrics of its own, so it shows only the last snapshot passed in.
 */
package de.meldalio.smarthomeb2c.cameras.view;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradero.streaming.rtsp.forwarder.StreamingPacketAnalyser;

import java.util.Locale;

/**
 * Silences Android lint's warning about concatenated literals in setText, because the labels are
 * built in code rather than taken from string resources.
 */
@SuppressLint("SetTextI18n")
public class RTSPMetricsView extends LinearLayout {

    private TextView quality;
    private TextView rtpPacketSize;
    private TextView receivedRTPPacketCount;
    private TextView outOfOrderRTPPacketCount;
    private TextView missingRTPPacket;
    private TextView delayedRTPPacket;
    private TextView validRTPPacket;
    private TextView receivedRTCPPacketCount;
    private TextView missingRTCPPacket;
    private TextView validRTCPPacket;

    /**
     * All three constructors end in init, so the TextView fields are set whichever constructor the
     * inflater or other code uses.
     */
    public RTSPMetricsView(final Context context) {
        super(context);

        init();
    }

    public RTSPMetricsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public RTSPMetricsView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    private void init() {
        // With this as root, View.inflate attaches the layout's children to this LinearLayout and
        // returns this, so the lookups below search the view's own subtree; a missing id yields
        // null, and the matching setText then throws.
        final View view = inflate(getContext(), LayoutIds.rtsp_metrics_view, this);

        quality = view.findViewById(ResourceIds.metricsQuality);
        validRTPPacket = view.findViewById(ResourceIds.metricsValidRtp);
        receivedRTPPacketCount = view.findViewById(ResourceIds.metricsReceivedRtp);
        outOfOrderRTPPacketCount = view.findViewById(ResourceIds.metricsOutOfOrderRtp);
        delayedRTPPacket = view.findViewById(ResourceIds.metricsDelayedRtp);
        missingRTPPacket = view.findViewById(ResourceIds.metricsMissingRtp);
        rtpPacketSize = view.findViewById(ResourceIds.metricsRtpSize);
        receivedRTCPPacketCount = view.findViewById(ResourceIds.metricsReceivedRtcp);
        validRTCPPacket = view.findViewById(ResourceIds.metricsValidRtcp);
        missingRTCPPacket = view.findViewById(ResourceIds.metricsMissingRtcp);
    }

    /**
     * Like any TextView update, this must run on the UI thread; a null metrics throws
     * NullPointerException at the first getter.
     */
    public void setMetrics(StreamingPacketAnalyser.Metrics metrics) {
        // Locale.US forces a dot as the decimal separator and %.2f rounds to two places, so 97.456
        // becomes "Quality: 97.46" on any device locale.
        quality.setText("Quality: " + String.format(Locale.US, "%.2f", metrics.getReceivedPercentage()));
        rtpPacketSize.setText("RTP size: " + metrics.getRetransmitted());
        validRTPPacket.setText("RTP valid: " + metrics.getReceived());
        receivedRTPPacketCount.setText("RTP received: " + metrics.getExpected());
        outOfOrderRTPPacketCount.setText("Out-of-order: " + metrics.getLost());
        missingRTPPacket.setText("RTP missing: " + metrics.getOutOfOrder());
        delayedRTPPacket.setText("RTP delayed: " + metrics.getDuplicate());
        validRTCPPacket.setText("RTCP valid: " + metrics.getCorrupt());
        receivedRTCPPacketCount.setText("RTCP received: " + metrics.getLate());
        missingRTCPPacket.setText("RTCP missing: " + metrics.getDropped());
    }
}
