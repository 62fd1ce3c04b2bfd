/*
 * Declares the dagger-android injector for GatewayRegistrationFragment; the nested Factory creates
 * an injector for each fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayRegistrationFragment;

public interface GatewayRegistrationFragmentSubcomponent extends AndroidInjector<GatewayRegistrationFragment> {

    interface Factory extends AndroidInjector.Factory<GatewayRegistrationFragment> {}
}
