/*
 * dagger.android injector for one of the gateway setup instruction fragments, built per fragment
 * instance by the nested Factory.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.activation.gateway.instructions.SpeedPortSetupInstructionsFragment;

public interface SpeedPortSetupInstructionsFragmentSubcomponent extends AndroidInjector<SpeedPortSetupInstructionsFragment> {

    interface Factory extends AndroidInjector.Factory<SpeedPortSetupInstructionsFragment> {
    }

}
