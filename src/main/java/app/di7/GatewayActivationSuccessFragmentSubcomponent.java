/*
 * Declares a dagger-android injector whose inject fills a GatewayActivationSuccessFragment's
 * members; the nested Factory creates one per fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.activation.gateway.success.GatewayActivationSuccessFragment;

public interface GatewayActivationSuccessFragmentSubcomponent extends AndroidInjector<GatewayActivationSuccessFragment> {

    interface Factory extends AndroidInjector.Factory<GatewayActivationSuccessFragment> {}
}
