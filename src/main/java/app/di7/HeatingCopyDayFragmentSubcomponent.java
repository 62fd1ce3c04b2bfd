/*
 * Members injector for HeatingCopyDayFragment, created for each fragment instance by the nested
 * AndroidInjector.Factory.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.heating.refactor.copy.day.HeatingCopyDayFragment;

public interface HeatingCopyDayFragmentSubcomponent extends AndroidInjector<HeatingCopyDayFragment> {

    interface Factory extends AndroidInjector.Factory<HeatingCopyDayFragment> {
    }

}
