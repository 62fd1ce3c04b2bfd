/*
 * Declares an AndroidInjector for DataPrivacyDetailsFragment; the nested Builder is typed as the
 * AndroidInjector.Factory for that fragment.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.wizard.dataPrivacy.DataPrivacyDetailsFragment;

public interface DataPrivacyDetailsSubcomponent extends AndroidInjector<DataPrivacyDetailsFragment> {
    interface Builder extends AndroidInjector.Factory<DataPrivacyDetailsFragment> { }
}
