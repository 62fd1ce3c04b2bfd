/*
 * dagger.android contract for SetupInstructionsFragment: the Factory takes the fragment, and the
 * resulting injector's inject assigns its fields.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.activation.gateway.instructions.SetupInstructionsFragment;

public interface SetupInstructionsFragmentSubcomponent extends AndroidInjector<SetupInstructionsFragment> {

    interface Factory extends AndroidInjector.Factory<SetupInstructionsFragment> {
    }

}
