/*
 * Writes a SentryHelper into AbstractSliderDetailsDialog.sentryHelper; taking the abstract base
 * lets one setter serve every subclass.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

public final class SliderDetailsDialogMembersInjector {

  public static void injectSentryHelper(AbstractSliderDetailsDialog instance,
      SentryHelper sentryHelper) {
    instance.sentryHelper = sentryHelper;
  }
}
