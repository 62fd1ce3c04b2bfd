/*
 * Dagger Android injector for LicenseDetailsFragment; its Builder creates the injector for one
 * fragment.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.licenses.LicenseDetailsFragment;

public interface LicenseDetailsFragmentSubcomponent extends AndroidInjector<LicenseDetailsFragment> {
  interface Builder extends AndroidInjector.Factory<LicenseDetailsFragment> {}
}
