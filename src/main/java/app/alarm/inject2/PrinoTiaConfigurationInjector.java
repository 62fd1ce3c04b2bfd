/*
 * Fills the Dagger-managed fields of a PrinoTiaConfigurationFragment. Each static inject method
 * assigns one dependency straight onto the given fragment with no checks, so a null argument
 * leaves that field null.
 */
package app.alarm.inject2;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.alarm.care_alarms.overview.PrinoTiaConfigurationFragment;
import de.meldalio.smarthomeb2c.alarm.care_alarms.overview.PrinoTiaViewModel;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

public final class PrinoTiaConfigurationInjector implements MembersInjector<PrinoTiaConfigurationFragment>  {

  @Override
  public void injectMembers(PrinoTiaConfigurationFragment fragment) { }

  /**
   * A direct field write, so viewModelFactory must stay non-private and reachable from this
   * package; the generic type ties the factory to PrinoTiaViewModel.
   */
  public static void injectViewModelFactory(PrinoTiaConfigurationFragment instance, ViewModelFactory<PrinoTiaViewModel> viewModelFactory) { instance.viewModelFactory = viewModelFactory; }

  public static void injectLayoutConfiguration(PrinoTiaConfigurationFragment instance, LayoutConfiguration layoutConfiguration) { instance.layoutConfiguration = layoutConfiguration; }

  public static void injectDialogHelper(PrinoTiaConfigurationFragment instance, DialogHelper dialogHelper) { instance.dialogHelper = dialogHelper; }
}
