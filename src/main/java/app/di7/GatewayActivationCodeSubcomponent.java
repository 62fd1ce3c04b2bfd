/*
 * Declares the subcomponent that runs member injection on an EnterGatewayActivationCodeFragment,
 * created through its nested AndroidInjector factory.
 */
package app.di7;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.activation.gateway.activationCode.EnterGatewayActivationCodeFragment;

@Subcomponent
public interface GatewayActivationCodeSubcomponent extends AndroidInjector<EnterGatewayActivationCodeFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EnterGatewayActivationCodeFragment> {
    }
}
