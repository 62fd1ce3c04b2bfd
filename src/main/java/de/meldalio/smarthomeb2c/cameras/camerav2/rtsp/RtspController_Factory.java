/*
 * Builds RtspController instances for Dagger from providers of its five constructor dependencies.
 * create wraps the providers. get() pulls one value from each provider at call time and hands them
 * to newInstance, which calls the package-private constructor. Nothing is cached here, so each
 * get() yields a new controller.
 */
package de.meldalio.smarthomeb2c.cameras.camerav2.rtsp;

import com.bradero.client.OAuth2TokenSource;

import dagger.internal.Provider;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.tracking.Tracker;

public final class RtspController_Factory implements dagger.internal.Factory<RtspController> {
  private final Provider<SentryHelper> sentryHelperProvider;
  private final Provider<FeatureFlags> featureFlagsProvider;
  private final Provider<Tracker> trackerProvider;
  private final Provider<MobileClient> mobileClientProvider;
  private final Provider<OAuth2TokenSource> tokenSourceProvider;

  public RtspController_Factory(Provider<SentryHelper> sentryHelperProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<Tracker> trackerProvider, Provider<MobileClient> mobileClientProvider, Provider<OAuth2TokenSource> tokenSourceProvider) {
    this.sentryHelperProvider = sentryHelperProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.trackerProvider = trackerProvider;
    this.mobileClientProvider = mobileClientProvider;
    this.tokenSourceProvider = tokenSourceProvider;
  }

  public static RtspController_Factory create(Provider<SentryHelper> sentryHelperProvider, Provider<FeatureFlags> featureFlagsProvider, Provider<Tracker> trackerProvider, Provider<MobileClient> mobileClientProvider, Provider<OAuth2TokenSource> tokenSourceProvider) {
    return new RtspController_Factory(sentryHelperProvider, featureFlagsProvider, trackerProvider, mobileClientProvider, tokenSourceProvider);
  }

  /**
   * Static, so code that already holds the dependencies can build a controller without providers.
   */
  public static RtspController newInstance(SentryHelper sentryHelper, FeatureFlags featureFlags, Tracker tracker, MobileClient mobileClient, OAuth2TokenSource tokenSource) {
    return new RtspController(sentryHelper, featureFlags, tracker, mobileClient, tokenSource);
  }

  @Override
  public RtspController get() {
    // Argument order must match the RtspController constructor: Sentry helper, feature flags,
    // tracker, mobile client, token source.
    return newInstance(sentryHelperProvider.get(), featureFlagsProvider.get(), trackerProvider.get(), mobileClientProvider.get(), tokenSourceProvider.get());
  }
}
