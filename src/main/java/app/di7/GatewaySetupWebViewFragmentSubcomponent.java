/*
 * Declares the dagger-android injector for GatewaySetupWebViewFragment; its nested Factory creates
 * an injector for each fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.activation.gateway.setup.GatewaySetupWebViewFragment;

public interface GatewaySetupWebViewFragmentSubcomponent extends AndroidInjector<GatewaySetupWebViewFragment> {

    interface Factory extends AndroidInjector.Factory<GatewaySetupWebViewFragment> {}
}
