/*
 * Assigns the connection view model factory to a NoWifiConnectionFragment's package-private field,
 * which works because both classes share a package.
 */
package de.meldalio.smarthomeb2c.activation.connection;

import connection.ConnectionViewModel;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

public final class NoWifiConnectionFragmentInjector {
  public static void injectViewModelFactory(NoWifiConnectionFragment instance,
      ViewModelFactory<ConnectionViewModel> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
