/*
 * Assigns the AppScreenNavigator that the list fragment uses to open license details, fetched from
 * its provider on each injectMembers call. The static setter lets a component assign the field
 * directly.
 */
package de.meldalio.smarthomeb2c.commons.licenses;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

import javax.inject.Provider;

public final class LicenseListFragment_MembersInjector implements MembersInjector<LicenseListFragment> {
  private final Provider<AppScreenNavigator> licenseDialogProvider;

  public LicenseListFragment_MembersInjector(Provider<AppScreenNavigator> licenseDialogProvider) {
    this.licenseDialogProvider = licenseDialogProvider;
  }

  @Override
  public void injectMembers(LicenseListFragment instance) {
    injectLicenseDialog(instance, this.licenseDialogProvider.get());
  }

  public static void injectLicenseDialog(LicenseListFragment instance,
      AppScreenNavigator licenseDialog) {
    instance.licenseDialog = licenseDialog;
  }
}
