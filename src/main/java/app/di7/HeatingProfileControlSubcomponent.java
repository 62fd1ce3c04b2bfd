/*
 * Injector contract for HeatingProfileControlFragment; the nested Builder extends
 * AndroidInjector.Factory, so it is what produces this injector.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.heating.refactor.profile.control.HeatingProfileControlFragment;

/**
 * Subcomponent for {@link HeatingProfileControlFragment}
 */
public interface HeatingProfileControlSubcomponent
        extends AndroidInjector<HeatingProfileControlFragment> {
    interface Builder extends AndroidInjector.Factory<HeatingProfileControlFragment> {
    }
}
