/*
 * Dagger.android injector for HomeBaseSetupInstructionsFragment; the Factory receives the fragment
 * and returns an injector that fills its members.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.activation.gateway.instructions.HomeBaseSetupInstructionsFragment;

public interface HomeBaseSetupInstructionsSubcomponent extends AndroidInjector<HomeBaseSetupInstructionsFragment> {

    interface Factory extends AndroidInjector.Factory<HomeBaseSetupInstructionsFragment> {
    }

}
