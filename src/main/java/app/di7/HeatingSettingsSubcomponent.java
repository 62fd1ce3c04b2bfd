/*
 * AndroidInjector contract for HeatingSettingsFragment; its nested Builder is the matching
 * AndroidInjector.Factory.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.heating.view.HeatingSettingsFragment;

/**
 * Subcomponent for {@link HeatingSettingsFragment}
 */
public interface HeatingSettingsSubcomponent
        extends AndroidInjector<HeatingSettingsFragment> {
    interface Builder extends AndroidInjector.Factory<HeatingSettingsFragment> {
    }
}
