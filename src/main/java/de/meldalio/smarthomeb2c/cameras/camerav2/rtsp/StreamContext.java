/*
 * Holds the gateway id, RPC callers, Sentry helper and token source that a StreamSession needs. It
 * creates the per-device proxy handler and fetches the gateway access token on demand.
 */
package de.meldalio.smarthomeb2c.cameras.camerav2.rtsp;

import com.bradero.client.OAuth2TokenSource;

import de.meldalio.networking.exceptions.BackendException;
import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller;
import de.meldalio.smarthome.gwcomm.bundle.BundleCaller;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import app.session.ProxyHandler;

public class StreamContext {
  private final String gatewayId;

  private final B2CPluginCaller pluginCaller;
  private final BundleCaller bundleCaller;
  private final SentryHelper sentryHelper;
  private final OAuth2TokenSource tokenSource;


  StreamContext(String gatewayId, B2CPluginCaller pluginCaller, BundleCaller bundleCaller, SentryHelper sentryHelper, OAuth2TokenSource tokenSource) {
    this.gatewayId = gatewayId;
    this.pluginCaller = pluginCaller;
    this.bundleCaller = bundleCaller;
    this.sentryHelper = sentryHelper;
    this.tokenSource = tokenSource;
  }

  public ProxyHandler createClient(String deviceId, boolean remote) {
    // Each call builds a new SessionConfigImpl from the stored callers; nothing is cached.
    return new SessionConfigImpl(pluginCaller, bundleCaller, remote, deviceId, sentryHelper);
  }

  public String getGatewayId() {
    return gatewayId;
  }

  /**
   * Any failure of the token source, including runtime exceptions, is sent to Sentry and rethrown
   * as BackendException, which StreamSession.start catches and turns into a null URL.
   */
  public String getAccessToken() throws BackendException {
    try
    {
      return tokenSource.getGatewayAccessToken();
    }
    catch (Exception e)
    {
      sentryHelper.captureExceptionWithMessage(e,"Error starting AppProxy, reason=erro obtaining OAuth token");
      throw new BackendException("Error starting AppProxy, reason=erro obtaining OAuth token");
    }
  }
}
