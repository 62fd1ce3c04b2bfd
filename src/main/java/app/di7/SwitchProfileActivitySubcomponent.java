/*
 * Injects SwitchProfileActivity via dagger.android; the nested Factory returns an injector tied to
 * that activity.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.commons.ui.profile.SwitchProfileActivity;

public interface SwitchProfileActivitySubcomponent extends AndroidInjector<SwitchProfileActivity> {

    interface Factory extends AndroidInjector.Factory<SwitchProfileActivity> {
    }

}
