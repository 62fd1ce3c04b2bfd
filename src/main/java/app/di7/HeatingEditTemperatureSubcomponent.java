/*
 * Declares injection for HeatingEditTemperatureFragment as an AndroidInjector, paired with a
 * nested Builder that serves as its AndroidInjector.Factory.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.heating.refactor.trigger.HeatingEditTemperatureFragment;

/**
 * Subcomponent for {@link HeatingEditTemperatureFragment}
 */
public interface HeatingEditTemperatureSubcomponent
        extends AndroidInjector<HeatingEditTemperatureFragment> {
    interface Builder extends AndroidInjector.Factory<HeatingEditTemperatureFragment> {
    }
}
