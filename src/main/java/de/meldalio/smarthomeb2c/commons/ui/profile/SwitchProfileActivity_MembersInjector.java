/*
 * Dagger members injector for SwitchProfileActivity that holds one provider per injectable field.
 * injectMembers takes a value from each provider and writes it into the activity's package-visible
 * fields through the static inject methods, the switcher first and then the server flags. The
 * static methods each do a single assignment and can also be called directly with ready objects.
 */
package de.meldalio.smarthomeb2c.commons.ui.profile;

import dagger.MembersInjector;
import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlagsSwitcher;
import de.meldalio.smarthomeb2c.commons.featureflags.registry.ServerBasedFeatureFlags;

public final class SwitchProfileActivity_MembersInjector
    implements MembersInjector<SwitchProfileActivity> {
  @Override
  public void injectMembers(SwitchProfileActivity instance) {
    injectFeatureFlagsSwitcher(instance, featureFlagsSwitcherProvider.get());
    injectServerFeatureFlags(instance, serverFeatureFlagsProvider.get());
  }

  private final Provider<FeatureFlagsSwitcher> featureFlagsSwitcherProvider;

  private final Provider<ServerBasedFeatureFlags> serverFeatureFlagsProvider;

  public SwitchProfileActivity_MembersInjector(
      Provider<FeatureFlagsSwitcher> featureFlagsSwitcherProvider,
      Provider<ServerBasedFeatureFlags> serverFeatureFlagsProvider) {

    this.featureFlagsSwitcherProvider = featureFlagsSwitcherProvider;
    this.serverFeatureFlagsProvider = serverFeatureFlagsProvider;
  }

  public static void injectFeatureFlagsSwitcher(
      SwitchProfileActivity instance, FeatureFlagsSwitcher featureFlagsSwitcher) {
    instance.featureFlagsSwitcher = featureFlagsSwitcher;
  }

  public static void injectServerFeatureFlags(
      SwitchProfileActivity instance, ServerBasedFeatureFlags serverFeatureFlags) {
    instance.serverFeatureFlags = serverFeatureFlags;
  }
}
