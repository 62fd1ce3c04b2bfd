/*
 * Declares the dagger-android injector for NoNewRegistrationActivity; its nested Factory creates
 * an injector for each activity instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.authentication.NoNewRegistrationActivity;

public interface NoNewRegistrationActivitySubcomponent extends AndroidInjector<NoNewRegistrationActivity> {

    interface Factory extends AndroidInjector.Factory<NoNewRegistrationActivity> {}
}
