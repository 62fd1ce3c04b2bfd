/*
 * Static helper that assigns the given factory to a HeatingCopyDayFragment's viewModelFactory
 * field as it is, with no null check.
 */
package app.heating.schedule;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;
import de.meldalio.smarthomeb2c.heating.refactor.copy.day.HeatingCopyDayFragment;

public final class HeatingCopyDayFragmentInjector {

    public static void injectViewModelFactory(final HeatingCopyDayFragment fragment,
            final ViewModelFactory<HeatingCopyViewModel> viewModelFactory) {
        fragment.viewModelFactory = viewModelFactory;
    }
}
