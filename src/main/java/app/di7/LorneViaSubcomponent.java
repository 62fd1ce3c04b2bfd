package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.heating.refactor.room.LorneViaFragment;

/**
 * Subcomponent for {@link LorneViaFragment}
 */
public interface LorneViaSubcomponent extends AndroidInjector<LorneViaFragment> {
    /**
     * Factory that builds the injector for a LorneViaFragment instance.
     */
    interface Builder extends AndroidInjector.Factory<LorneViaFragment> {
    }
}
