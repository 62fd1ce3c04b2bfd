/*
 * Dagger Android injector for FederateAccountDialog; its Builder creates an injector for a given
 * dialog.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.migration.FederateAccountDialog;

public interface FederateAccountDialogSubcomponent extends AndroidInjector<FederateAccountDialog> {
  interface Builder extends AndroidInjector.Factory<FederateAccountDialog> {}
}
