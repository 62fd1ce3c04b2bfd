/*
 * Dagger Android injector for LicenseListFragment; its Builder creates the injector for one given
 * fragment.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.licenses.LicenseListFragment;

public interface LicenseListFragmentSubcomponent extends AndroidInjector<LicenseListFragment> {
  interface Builder extends AndroidInjector.Factory<LicenseListFragment> {}
}
