/*
 * Fills the six injected fields of an EditSyladexFragment from providers supplied at construction.
 * injectMembers asks each provider for a value in a fixed order and passes it to the matching
 * public static setter, which writes the fragment field directly. The setters can also be called
 * on their own to set one field. Some setters write to a field named differently from the setter:
 * injectSpeakerSource sets presenter, and injectAppState sets stateHolder.
 */
package de.meldalio.smarthomeb2c.scenes.fragment;

import app.presentation.DeviceRefreshObservable;
import app.presentation.SpeakerPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.levelb.speaker.SyladexGroupViewModel;

import javax.inject.Provider;

/**
 * Field injector for EditSyladexFragment, which must expose these fields without private access so
 * they can be set here.
 */
public final class EditSyladexMembersInjector implements MembersInjector<EditSyladexFragment> {
  /**
   * Providers are stored instead of values, so nothing is resolved until injectMembers runs, and
   * each run asks them again for a value.
   */
  private final Provider<ViewModelFactory<SyladexGroupViewModel>> viewModelFactoryProvider;
  private final Provider<FeatureFlags> featureFlagsProvider;
  private final Provider<LayoutConfiguration> layoutConfigurationProvider;
  private final Provider<SpeakerPresenter> speakerSourceProvider;
  private final Provider<DeviceRefreshObservable> appStateProvider;
  private final Provider<Utils> utilsProvider;

  /**
   * Takes one provider per injected field, in the same order that injectMembers uses them.
   */
  public EditSyladexMembersInjector(
      Provider<ViewModelFactory<SyladexGroupViewModel>> viewModelFactoryProvider,
      Provider<FeatureFlags> featureFlagsProvider,
      Provider<LayoutConfiguration> layoutConfigurationProvider,
      Provider<SpeakerPresenter> speakerSourceProvider,
      Provider<DeviceRefreshObservable> appStateProvider,
      Provider<Utils> utilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureFlagsProvider = featureFlagsProvider;
    this.layoutConfigurationProvider = layoutConfigurationProvider;
    this.speakerSourceProvider = speakerSourceProvider;
    this.appStateProvider = appStateProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(EditSyladexFragment instance) {
    // No null check is made on the instance. A null fragment throws NullPointerException at the
    // first setter, after the first provider has already been asked for its value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFeatureFlags(instance, featureFlagsProvider.get());
    injectLayoutConfiguration(instance, layoutConfigurationProvider.get());
    injectSpeakerSource(instance, speakerSourceProvider.get());
    injectAppState(instance, appStateProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectViewModelFactory(EditSyladexFragment instance,
      ViewModelFactory<SyladexGroupViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFeatureFlags(EditSyladexFragment instance, FeatureFlags featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void injectLayoutConfiguration(EditSyladexFragment instance,
      LayoutConfiguration layoutConfiguration) {
    instance.layoutConfiguration = layoutConfiguration;
  }

  public static void injectSpeakerSource(EditSyladexFragment instance, SpeakerPresenter presenter) {
    // Writes the presenter field, not a field named after the setter.
    instance.presenter = presenter;
  }

  public static void injectAppState(EditSyladexFragment instance,
      DeviceRefreshObservable deviceRefreshObservable) {
    // The DeviceRefreshObservable goes into the stateHolder field.
    instance.stateHolder = deviceRefreshObservable;
  }

  public static void injectUtils(EditSyladexFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
