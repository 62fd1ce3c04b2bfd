/*
 * Dagger Android injector for HomeBaseSettingsFragment; the nested Builder creates an injector for
 * a given fragment.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.fragment.HomeBaseSettingsFragment;

public interface HomeBaseSettingsFragmentSubcomponent
    extends AndroidInjector<HomeBaseSettingsFragment> {
  interface Builder extends AndroidInjector.Factory<HomeBaseSettingsFragment> {}
}
