/*
 * Declares the dagger-android injector for GatewayQRScannerFragment; its nested Factory creates
 * one injector per fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.activation.gateway.registration.GatewayQRScannerFragment;

public interface GatewayQRScannerFragmentSubcomponent extends AndroidInjector<GatewayQRScannerFragment> {

    interface Factory extends AndroidInjector.Factory<GatewayQRScannerFragment> {}
}
