/*
 * Declares the subcomponent that injects a GatewayActivationFragment, created through its nested
 * AndroidInjector factory.
 */
package app.di7;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.activation.gateway.activate.GatewayActivationFragment;

@Subcomponent
public interface GatewayActivationSubcomponent extends AndroidInjector<GatewayActivationFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<GatewayActivationFragment> {
    }
}
