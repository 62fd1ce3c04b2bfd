/*
 * Declares a Dagger Android injector for DataPrivacySettingsFragment, with a Builder that creates
 * it from a fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacySettingsFragment;

public interface DataPrivacySettingsFragmentSubcomponent extends AndroidInjector<DataPrivacySettingsFragment> {
  interface Builder extends AndroidInjector.Factory<DataPrivacySettingsFragment> {}
}
