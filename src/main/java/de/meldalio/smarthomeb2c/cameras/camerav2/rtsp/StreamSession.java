/*
 * Runs one RTSP proxy stream for a device and reports its packet metrics. start stores the
 * tracking flow and connects an RtspProxyServer through the context's proxy handler and a
 * directory server config. It then opens the stream with H264 options and returns its URL.
 * getMetrics reads the server's analyser and falls back to empty metrics. stop sends those metrics
 * as flow events and then shuts the server down, leaving currentStream null.
 */
package de.meldalio.smarthomeb2c.cameras.camerav2.rtsp;

import com.bradero.streaming.rtsp.forwarder.StreamingPacketAnalyser;

import app.config2.Options;
import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.tracking.Flow;
import jsonrpc.DirectoryServerConfig;
import rtsp.HandshakeListener;
import rtsp.ProgressListener;
import rtsp.RtspProxyServer;
import app.session.ProxyHandler;

import java.io.IOException;

public class StreamSession implements MetricsSource {
  private final StreamContext context;
  private final boolean remote;
  private final SentryHelper sentryHelper;
  private final String deviceId;
  private final FeatureFlags featureFlags;
  private RtspProxyServer currentStream;
  private Flow flow;

  StreamSession(StreamContext context, boolean remote, ProgressListener p, HandshakeListener h, SentryHelper sentryHelper, String deviceId, FeatureFlags flags) {
    this.remote = remote;
    this.context = context;
    this.sentryHelper = sentryHelper;
    this.deviceId = deviceId;
    this.featureFlags = flags;
  }

  private void connect(String gatewayId) throws IOException, BackendException {
    ProxyHandler client = context.createClient(gatewayId, remote);
    currentStream = new RtspProxyServer(client);
    currentStream.setSessionId(context.getGatewayId());
    // getAccessToken can throw BackendException here, after currentStream is assigned but before
    // it starts; start then returns null while currentStream stays set, so a later stop still
    // stops it.
    currentStream.setListener(new DirectoryServerConfig(context.getAccessToken(), featureFlags.getString("camera.rtsp.directoryServer.url")));
    currentStream.setCallback(null);
    currentStream.onHandshake(null);
    currentStream.start();
  }

  /**
   * Always a single H264 codec; start passes the session's deviceId as the model string.
   */
  private Options createConfig(boolean visible, boolean remote, String model) {
    String codec = "H264";
    return new Options(model, new String[]{codec}, remote, visible);
  }

  @Override
  public StreamingPacketAnalyser.Metrics getMetrics() {
    // Both null checks return EMPTY_METRICS instead of null, so stop can always read values.
    if (null != currentStream) {
      StreamingPacketAnalyser analyser = currentStream.getAnalyser();
      if (analyser != null) {
        return analyser.getMetrics();
      }
    }
    return StreamingPacketAnalyser.EMPTY_METRICS;
  }

  public String start(String deviceId, Flow flow, boolean visible) throws IOException {
    this.flow = flow;

    try {
      connect(deviceId);
    } catch (BackendException e) {
      sentryHelper.captureException(e);
      // A null URL tells the caller the stream did not open; the exception has already gone to
      // Sentry.
      return null;
    }
    Options options = createConfig(visible, this.remote, this.deviceId);
    String url = currentStream.openStream(deviceId, options);
    currentStream.start();
    return url;
  }

  public void stop() {
    if (null != currentStream) {
      // Uses getMetrics, which falls back to EMPTY_METRICS when the analyser is null.
      StreamingPacketAnalyser.Metrics metrics = getMetrics();
      StreamingPacketAnalyser.Metrics players = metrics;

      if (null != flow) {
        flow.startEvent("DelayedRTPPacketCount").putLong(players.getDuplicate());
        flow.startEvent("MaxRTPPacketSize").putLong(players.getRetransmitted());
        flow.startEvent("MissingRTCPPacketCount").putLong(players.getDropped());
        flow.startEvent("MissingRTPPacketCount").putLong(players.getOutOfOrder());
        flow.startEvent("OutOfOrderRTPPacketCount").putLong(players.getLost());
        flow.startEvent("ReceivedRTCPPacketCount").putLong(players.getLate());
        flow.startEvent("ReceivedRTPPacketCount").putLong(players.getExpected());
        flow.startEvent("StreamQualityIndication").putDouble(players.getReceivedPercentage());
        // Rounds to one decimal, e.g. 97.46 becomes 974.6, rounds to 975, and divides to 97.5.
        flow.startEvent("StreamQualityIndicationRounded").putDouble(Math.round(players.getReceivedPercentage() * 10) / 10.0);
        flow.startEvent("ValidRTCPPacketCount").putLong(players.getCorrupt());
        flow.startEvent("ValidRTPPacketCount").putLong(players.getReceived());
        // flow is only set by start, so a session stopped without starting sends no events.
        flow.send();
      }

      currentStream.stop();
      // Nulling the server makes a second stop a no-op.
      currentStream = null;
    }
  }

}
