/*
 * Declares the subcomponent that injects a MainMenuActivity, created through its nested
 * AndroidInjector factory.
 */
package app.di7;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity;

@Subcomponent
public interface MainMenuActivitySubcomponent extends AndroidInjector<MainMenuActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainMenuActivity> {
    }
}
