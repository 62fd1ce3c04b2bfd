/*
 * Declares an AndroidInjector for CredentialsScreenActivity; the nested Builder is typed as the
 * AndroidInjector.Factory for that activity.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.authentication.CredentialsScreenActivity;

public interface CredentialsScreenSubcomponent extends AndroidInjector<CredentialsScreenActivity> {
    interface Builder extends AndroidInjector.Factory<CredentialsScreenActivity> { }
}
