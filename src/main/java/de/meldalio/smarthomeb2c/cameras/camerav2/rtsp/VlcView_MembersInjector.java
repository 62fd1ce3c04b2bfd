/*
 * Sets the package-private sentryHelper field of a VlcView for Dagger member injection.
 */
package de.meldalio.smarthomeb2c.cameras.camerav2.rtsp;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class VlcView_MembersInjector {
  public static void injectSentryHelper(VlcView instance, SentryHelper sentryHelper) {
    instance.sentryHelper = sentryHelper;
  }
}
