/*
 * Injects a view model factory into a RedeemBasicBookingActivity by assigning its viewModelFactory
 * field directly. A second call replaces the factory set earlier.
 */
package activation.redeem;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.activation.booking.RedeemBasicBookingActivity;
import de.meldalio.smarthomeb2c.commons.util.ViewModelFactory;

public final class RedeemBookingInjector {
    public static void injectViewModelFactory(
            RedeemBasicBookingActivity activity,
            ViewModelFactory<BookingRedeemViewModel> viewModelFactory
    ) {
        activity.viewModelFactory = viewModelFactory;
    }
}
