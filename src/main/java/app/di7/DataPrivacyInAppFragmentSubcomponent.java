/*
 * Declares a Dagger Android injector for DataPrivacyInAppFragment, with a Builder that creates it
 * from a fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.dataPrivacy.DataPrivacyInAppFragment;

public interface DataPrivacyInAppFragmentSubcomponent extends AndroidInjector<DataPrivacyInAppFragment> {
  interface Builder extends AndroidInjector.Factory<DataPrivacyInAppFragment> {}
}
