package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.heating.view.LorneViaControlFragment;

/**
 * Subcomponent for {@link LorneViaControlFragment}
 */
public interface LorneViaControlSubcomponent
        extends AndroidInjector<LorneViaControlFragment> {
    /**
     * Factory that builds the injector for a LorneViaControlFragment instance.
     */
    interface Builder extends AndroidInjector.Factory<LorneViaControlFragment> {
    }
}
