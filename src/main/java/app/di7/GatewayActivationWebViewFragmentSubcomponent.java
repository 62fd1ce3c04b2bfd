/*
 * Declares the dagger-android injector for GatewayActivationWebViewAbstractFragment, with a nested
 * Factory that creates an injector for each fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.activation.gateway.activate.webview.GatewayActivationWebViewAbstractFragment;

public interface GatewayActivationWebViewFragmentSubcomponent extends AndroidInjector<GatewayActivationWebViewAbstractFragment> {

    interface Factory extends AndroidInjector.Factory<GatewayActivationWebViewAbstractFragment> {}
}
