/*
 * Injector for SplashScreenActivity; the nested Factory makes one per activity, and inject fills
 * its members.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.commons.ui.SplashScreenActivity;

public interface SplashScreenActivitySubcomponent extends AndroidInjector<SplashScreenActivity> {

    interface Factory extends AndroidInjector.Factory<SplashScreenActivity> {
    }

}
