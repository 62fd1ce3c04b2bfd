/*
 * Injects RedeemBasicBookingActivity via dagger.android; Factory.create receives the activity and
 * returns the injector that fills it.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.activation.booking.RedeemBasicBookingActivity;

public interface RedeemBasicBookingActivitySubcomponent extends AndroidInjector<RedeemBasicBookingActivity> {

    interface Factory extends AndroidInjector.Factory<RedeemBasicBookingActivity> {
    }

}
