/*
 * Fills VoiceSettingsFragment's preferencesProvider and tracker fields for Dagger. injectMembers
 * takes a new value from each provider on every call and hands it to the matching static inject
 * method, preferences first and tracker second.
 */
package de.meldalio.smarthomeb2c.voices.settings;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.tracking.Tracker;

/**
 * Sets the two fields VoiceSettingsFragment declares; the android injector of DaggerFragment is
 * not set here.
 */
public final class VoiceSettingsFragment_MembersInjector implements MembersInjector<VoiceSettingsFragment> {
  /**
   * The held providers are asked at injection time, not when this injector is built.
   */
  private final Provider<PreferencesProvider> preferencesProviderProvider;
  private final Provider<Tracker> trackerProvider;

  public VoiceSettingsFragment_MembersInjector(Provider<PreferencesProvider> preferencesProviderProvider,
      Provider<Tracker> trackerProvider) {
    this.preferencesProviderProvider = preferencesProviderProvider;
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<VoiceSettingsFragment> create(Provider<PreferencesProvider> preferencesProviderProvider,
      Provider<Tracker> trackerProvider) {
    return new VoiceSettingsFragment_MembersInjector(preferencesProviderProvider, trackerProvider);
  }

  /**
   * Accepts javax.inject providers and wraps each one as a Dagger provider, so this overload and
   * the one above build identical injectors.
   */
  public static MembersInjector<VoiceSettingsFragment> create(javax.inject.Provider<PreferencesProvider> preferencesProviderProvider,
      javax.inject.Provider<Tracker> trackerProvider) {
    return new VoiceSettingsFragment_MembersInjector(Providers.asDaggerProvider(preferencesProviderProvider),
        Providers.asDaggerProvider(trackerProvider));
  }

  @Override
  public void injectMembers(VoiceSettingsFragment instance) {
    injectPreferencesProvider(instance, preferencesProviderProvider.get());
    injectTracker(instance, trackerProvider.get());
  }

  /**
   * This assigns the field directly, so the field must not be private in VoiceSettingsFragment.
   * Callers that already hold a value can use this without a provider.
   */
  public static void injectPreferencesProvider(VoiceSettingsFragment instance, PreferencesProvider preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }

  /**
   * The same direct assignment, for tracker.
   */
  public static void injectTracker(VoiceSettingsFragment instance, Tracker tracker) {
    instance.tracker = tracker;
  }
}
