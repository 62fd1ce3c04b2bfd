/*
 * Declares the subcomponent that injects a FoundSpeedPortSmartFragment, created through its nested
 * AndroidInjector factory.
 */
package app.di7;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.activation.gateway.found.sps.FoundSpeedPortSmartFragment;

@Subcomponent
public interface FoundSpeedPortSubcomponent extends AndroidInjector<FoundSpeedPortSmartFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FoundSpeedPortSmartFragment> {
    }
}
