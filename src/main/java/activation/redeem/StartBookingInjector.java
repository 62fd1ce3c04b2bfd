/*
 * Injects a view model factory into a StartBasicBookingActivity by writing its viewModelFactory
 * field directly. A repeated call overwrites the previous factory, and no other activity state
 * changes.
 */
package activation.redeem;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingActivity;
import de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingViewModel;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

public final class StartBookingInjector {
    public static void injectViewModelFactory(
            StartBasicBookingActivity activity,
            ViewModelFactory<StartBasicBookingViewModel> viewModelFactory
    ) {
        activity.viewModelFactory = viewModelFactory;
    }
}
