/*
 * dagger.android injector for the login activity declared here, built per activity instance by the
 * nested Factory.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.commons.authentication.TelekomLoginActivity;

public interface TelekomLoginActivitySubcomponent extends AndroidInjector<TelekomLoginActivity> {

    interface Factory extends AndroidInjector.Factory<TelekomLoginActivity> {
    }

}
