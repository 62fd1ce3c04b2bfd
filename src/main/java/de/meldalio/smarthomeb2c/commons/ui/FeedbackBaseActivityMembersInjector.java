/*
 * Sets the two fields FeedbackBaseActivity declares itself: preferencesProvider3, used by the
 * survey receiver, and biometricPrompt, queried on every resume. Inherited fields come from
 * BaseActivityMembersInjector.
 */
package de.meldalio.smarthomeb2c.commons.ui;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import feature.flag.RemoteSettingsStore;

public final class FeedbackBaseActivityMembersInjector {
  public static void injectPreferencesProvider(FeedbackBaseActivity instance,
      PreferencesProvider preferencesProvider) {
    instance.preferencesProvider3 = preferencesProvider;
  }

  public static void injectBiometricPrompt(FeedbackBaseActivity instance,
      RemoteSettingsStore biometricPrompt) {
    instance.biometricPrompt = biometricPrompt;
  }
}
