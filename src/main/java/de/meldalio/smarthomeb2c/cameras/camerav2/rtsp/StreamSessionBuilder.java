/*
 * Collects the context, Sentry helper, remote flag, device id and feature flags for a
 * StreamSession through chained setters. build passes them to the StreamSession constructor.
 * Fields left unset stay null or false.
 */
package de.meldalio.smarthomeb2c.cameras.camerav2.rtsp;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import rtsp.HandshakeListener;
import rtsp.ProgressListener;

public class StreamSessionBuilder {
  private StreamContext context;
  private boolean remote;
  private SentryHelper sentryHelper;
  private String deviceId;
  private FeatureFlags featureFlags;
  StreamSessionBuilder withOptions(ProgressListener p) {

    return this;
  }

  StreamSessionBuilder withListener(HandshakeListener h) {

    return this;
  }

  public StreamSession build() {
    // Both listener arguments are always null, whatever was passed to withOptions or withListener.
    return new StreamSession(this.context, this.remote, null, null, this.sentryHelper, this.deviceId, this.featureFlags);
  }

  /**
   * The Sentry helper set here is the one the session uses for its own error reports.
   */
  StreamSessionBuilder withContext(StreamContext context, SentryHelper sentryHelper) {
    this.context = context;
    this.sentryHelper = sentryHelper;

    return this;
  }

  StreamSessionBuilder withRemote(boolean remote) {
    this.remote = remote;

    return this;
  }

  public StreamSessionBuilder withDeviceId(String cameraId) {
    this.deviceId = cameraId;

    return this;
  }

  public StreamSessionBuilder withFeatureFlags(FeatureFlags flags)
  {
    this.featureFlags = flags;
    return this;
  }
}
