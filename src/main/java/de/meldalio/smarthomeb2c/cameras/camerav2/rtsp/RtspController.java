/*
 * Starts and stops one RTSP app-proxy stream session at a time, under a lock shared by all
 * instances. startStreaming stops any running session and then calls startAppProxy. startAppProxy
 * builds a StreamSession from the mobile client's JSON-RPC caller and gateway id, opens a
 * "camera.rtsp" tracking flow tagged with a model taken from the url, and stores the URL the
 * session returns. getUrl reports that URL only while the streaming flag is set, and stopStreaming
 * clears the flag and stops the session.
 */
package de.meldalio.smarthomeb2c.cameras.camerav2.rtsp;

import com.bradero.client.OAuth2TokenSource;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller;
import de.meldalio.smarthome.gwcomm.bundle.BundleCaller;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.tracking.Flow;
import de.meldalio.tracking.Tracker;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rtsp.HandshakeListener;
import rtsp.ProgressListener;

public class RtspController {
  private final static Logger logger = LoggerFactory.getLogger(RtspController.class);
  private boolean streaming = false;
  private StreamSession session;
  private final SentryHelper sentryHelper;
  private final FeatureFlags featureFlags;
  private String currentUrl = "invalid://invalid";
  private final Tracker tracker;
  private final MobileClient mobileClient;
  private final OAuth2TokenSource tokenSource;
  private Flow flow;
  /**
   * Static, so every RtspController instance serialises start and stop against the same monitor.
   */
  private final static Object lock = new Object();

  RtspController(SentryHelper sentryHelper, FeatureFlags features, Tracker tracker, MobileClient mobileClient, OAuth2TokenSource tokenSource) {
    this.sentryHelper = sentryHelper;
    this.featureFlags = features;
    this.tracker = tracker;
    this.mobileClient = mobileClient;
    this.tokenSource = tokenSource;
    logger.debug("creating RTSPController instance");
  }

  public String getUrl() {
    // Callers get the placeholder whenever no stream is marked active, even if currentUrl still
    // holds an earlier value.
    return streaming ? currentUrl : "invalid://invalid";
  }

  public Flow getFlow() { return flow; }
  public MetricsSource getSession() { return session; }

  public String startStreaming(String url, boolean remote, String cameraId) throws IOException {
    // Clearing the streaming flag first lets startAppProxy pass its !streaming check; otherwise a
    // second start would only be reported to Sentry.
    stopStreaming();
    return startAppProxy(url, remote, cameraId, null, null);
  }

  public String startAppProxy(String url, boolean remote, String deviceId, ProgressListener progressListener, HandshakeListener handshakeListener) throws NullPointerException, IOException {
    synchronized (lock) {
      if (!streaming) {
        logger.debug("startAppProxy for={} {}", url, remote ? "REMOTE" : "LOCAL");

        BundleCaller caller = new BundleCaller(mobileClient.getBraderoJsonRpcCaller());

        if (session != null) {
          session.stop();
        }

        session = new StreamSessionBuilder()
            .withContext(new StreamContext(mobileClient.getGatewayId(), new B2CPluginCaller(caller), caller, this.sentryHelper, this.tokenSource), this.sentryHelper)
            .withRemote(remote)
            .withOptions(progressListener)
            .withListener(handshakeListener)
            .withDeviceId(deviceId)
            .withFeatureFlags(this.featureFlags)
            .build();

        String model = "unknown";
        if (url.endsWith("_image")) {
          model = "strange";
          // The model is the text before the last '_' that sits ahead of the "_image" suffix, e.g.
          // "cam_x_image" has length 11, the search starts at index 4 and finds '_' at 3, giving
          // "cam"; with no such '_', as in "_image" where the search index is -1, the model stays
          // "strange".
          int idx = url.lastIndexOf('_', url.length() - 7);
          if (-1 != idx) {
            model = url.substring(0, idx);
          }
        }
        flow = tracker.flowFor("camera.rtsp");
        flow.addParameter("model", model);

        // session.start returns null when the access token cannot be obtained, and that value
        // becomes currentUrl and the return value.
        currentUrl = session.start(url, flow, remote);
        this.streaming = true;

        logger.debug("App proxy started on {}", currentUrl);
        return currentUrl;
      } else {
        sentryHelper.captureMessage("streaming requested although I am already streaming");
      }
    }
    // Reached only when a stream was already active, so no new session was built.
    return "invalid://invalid";
  }

  public void stopStreaming() {
    synchronized (lock) {
      logger.debug("stopStreaming");
      // The flag is cleared even when no session exists, so getUrl returns the placeholder
      // afterwards.
      this.streaming = false;

      if (session != null) {
        session.stop();
        session = null;
      }
    }
  }
}
