/*
 * Static setters for DialogHelper.ContainerDialogFragment that assign a LayoutConfiguration, a
 * FeatureFlagStore and a SentryHelper to its package-visible fields. Each is a single assignment,
 * so the last call wins and null is stored unchanged.
 */
package de.meldalio.smarthomeb2c.commons.view.dialog;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import feature.flag.FeatureFlagStore;

public final class ContainerDialogFragmentMembersInjector {

  public static void injectLayoutConfiguration(DialogHelper.ContainerDialogFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectFragmentDependency(DialogHelper.ContainerDialogFragment instance,
      FeatureFlagStore dialog) {
    // The FeatureFlagStore argument, here named dialog, is stored in dialogLazy; the method name,
    // parameter name and field name all differ.
    instance.dialogLazy = dialog;
  }

  public static void injectSentryHelper(DialogHelper.ContainerDialogFragment instance,
      SentryHelper sentryHelper) {
    instance.sentryHelper = sentryHelper;
  }
}
