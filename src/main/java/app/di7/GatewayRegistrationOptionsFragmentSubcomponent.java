/*
 * Declares the dagger-android injector for GatewayRegistrationOptionsFragment, with a nested
 * Factory that creates an injector for each given fragment.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationOptionsFragment;

public interface GatewayRegistrationOptionsFragmentSubcomponent extends AndroidInjector<GatewayRegistrationOptionsFragment> {

    interface Factory extends AndroidInjector.Factory<GatewayRegistrationOptionsFragment> {}
}
