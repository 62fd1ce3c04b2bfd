/*
 * Declares the subcomponent that injects a FoundGatewayFragment, created through its nested
 * AndroidInjector factory.
 */
package app.di7;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.activation.gateway.found.FoundGatewayFragment;

@Subcomponent
public interface FoundGatewaySubcomponent extends AndroidInjector<FoundGatewayFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FoundGatewayFragment> {
    }
}
