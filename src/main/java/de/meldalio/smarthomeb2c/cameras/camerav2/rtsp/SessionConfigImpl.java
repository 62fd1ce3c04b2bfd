package de.meldalio.smarthomeb2c.cameras.camerav2.rtsp;

import app.session.ProxyHandler;
import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller;
import de.meldalio.smarthome.gwcomm.bundle.BundleCaller;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

/**
 * The session one RTSP proxy server works for: the gateway callers, whether the stream goes
 * through the remote path, and the device it is for.
 */
class SessionConfigImpl implements ProxyHandler {
  private final B2CPluginCaller pluginCaller;
  private final BundleCaller bundleCaller;
  private final boolean remote;
  private final String deviceId;
  private final SentryHelper sentryHelper;

  SessionConfigImpl(B2CPluginCaller pluginCaller, BundleCaller bundleCaller, boolean remote, String deviceId, SentryHelper sentryHelper) {
    this.pluginCaller = pluginCaller;
    this.bundleCaller = bundleCaller;
    this.remote = remote;
    this.deviceId = deviceId;
    this.sentryHelper = sentryHelper;
  }
}
