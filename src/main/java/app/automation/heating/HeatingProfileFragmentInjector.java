/*
 * Sets the dependencies of AutomationSelectHeatingProfileFragment, with each static method writing
 * one argument straight into one field of the fragment. The methods share no state and need no
 * call order. None of them checks for null, so a null argument is stored as given.
 */
package app.automation.heating;

import dagger.MembersInjector;

import app.heating.profile.ProfileViewModelMapper;

import de.meldalio.smarthomeb2c.automations.actions.heating.AutomationSelectHeatingProfileFragment;
import de.meldalio.smarthomeb2c.automations.actions.heating.HeatingProfileViewModel;
import de.meldalio.smarthomeb2c.commons.business.api.HomeStateApi;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

public final class HeatingProfileFragmentInjector {
  public static void injectViewModelFactory(AutomationSelectHeatingProfileFragment instance, ViewModelFactory<HeatingProfileViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectBusinessApi(AutomationSelectHeatingProfileFragment instance,
      HomeStateApi businessApi) {
    instance.homeStateManager = businessApi;
  }

  public static void injectSettingsStore(AutomationSelectHeatingProfileFragment instance,
      ProfileViewModelMapper settingsStore) {
    instance.profileViewModelMapper = settingsStore;
  }
}
