/*
 * Sets the fragment's package-private featureFlags and presenter fields from Dagger providers.
 * injectMembers fetches each value from its provider at call time and assigns the feature flags
 * before the presenter. The static methods let a component assign one field directly; sharing the
 * fragment's package is what lets them reach those fields.
 */
package de.meldalio.smarthomeb2c.commons.fragment.messageSettings;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;

import javax.inject.Provider;

import notifications.settings.NotificationSettingsPresenter;

public final class MessageSettingsFragment_MembersInjector implements MembersInjector<MessageSettingsFragment> {
  private final Provider<FeatureFlags> featureFlagsProvider;
  private final Provider<NotificationSettingsPresenter> presenterProvider;

  public MessageSettingsFragment_MembersInjector(Provider<FeatureFlags> featureFlagsProvider,
      Provider<NotificationSettingsPresenter> presenterProvider) {
    this.featureFlagsProvider = featureFlagsProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MessageSettingsFragment instance) {
    injectFeatureFlags(instance, this.featureFlagsProvider.get());
    injectPresenter(instance, this.presenterProvider.get());
  }

  public static void injectFeatureFlags(MessageSettingsFragment instance,
      FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectPresenter(MessageSettingsFragment instance,
      NotificationSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
