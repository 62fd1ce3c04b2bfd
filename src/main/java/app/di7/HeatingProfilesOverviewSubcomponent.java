/*
 * Declares the AndroidInjector for HeatingProfilesOverviewFragment together with a nested Builder,
 * the AndroidInjector.Factory whose create takes the fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.heating.refactor.profile.HeatingProfilesOverviewFragment;

/**
 * Subcomponent for {@link HeatingProfilesOverviewFragment}
 */
public interface HeatingProfilesOverviewSubcomponent
        extends AndroidInjector<HeatingProfilesOverviewFragment> {
    interface Builder extends AndroidInjector.Factory<HeatingProfilesOverviewFragment> {
    }
}
