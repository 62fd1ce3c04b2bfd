/*
 * dagger.android injector for RedirectActivity, obtained from the nested Factory per activity.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.commons.ui.RedirectActivity;

public interface RedirectActivitySubcomponent extends AndroidInjector<RedirectActivity> {

    interface Factory extends AndroidInjector.Factory<RedirectActivity> {
    }

}
