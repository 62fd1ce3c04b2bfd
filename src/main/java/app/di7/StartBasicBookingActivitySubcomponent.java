/*
 * dagger.android injector for StartBasicBookingActivity, created per activity by its nested
 * Factory, whose inject assigns fields.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.activation.booking.StartBasicBookingActivity;

public interface StartBasicBookingActivitySubcomponent extends AndroidInjector<StartBasicBookingActivity> {

    interface Factory extends AndroidInjector.Factory<StartBasicBookingActivity> {
    }

}
