/*
 * Builds a new HeatingProfileViewModel around a HeatingProfileManager taken from a provider. get()
 * asks the provider for the manager on each call and hands it to newInstance, so every call yields
 * a separate view model. newInstance can also be called directly when a manager is already in
 * hand.
 */
package app.automation.heating;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.heating.HeatingProfileManager;

import de.meldalio.smarthomeb2c.automations.actions.heating.HeatingProfileViewModel;

public final class HeatingProfileViewModelFactory implements Factory<HeatingProfileViewModel> {
  private final Provider<HeatingProfileManager> sourceProvider;

  public HeatingProfileViewModelFactory(Provider<HeatingProfileManager> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static HeatingProfileViewModelFactory create(Provider<HeatingProfileManager> provider) {
    return new HeatingProfileViewModelFactory(provider);
  }

  public static HeatingProfileViewModel newInstance(HeatingProfileManager heatingProfileManager) {
    return new HeatingProfileViewModel(heatingProfileManager);
  }

  @Override
  public HeatingProfileViewModel get() {
    return newInstance(sourceProvider.get());
  }
}
