/*
 * AndroidInjector for HeatingEditTimeFragment, with the nested Builder declared as the
 * AndroidInjector.Factory that creates it.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.heating.refactor.trigger.time.HeatingEditTimeFragment;

/**
 * Subcomponent for {@link HeatingEditTimeFragment}
 */
public interface HeatingEditTimeSubcomponent
        extends AndroidInjector<HeatingEditTimeFragment> {
    interface Builder extends AndroidInjector.Factory<HeatingEditTimeFragment> {
    }
}
