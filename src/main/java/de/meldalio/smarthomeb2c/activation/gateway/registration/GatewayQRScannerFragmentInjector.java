/*
 * Static setter that assigns the scanner fragment's package-private injected navigator field
 * directly.
 */
package de.meldalio.smarthomeb2c.activation.gateway.registration;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.AppScreenNavigator;

public final class GatewayQRScannerFragmentInjector {

    public static void injectNavigator(GatewayQRScannerFragment fragment, AppScreenNavigator navigator) {
        fragment.navigator = navigator;
    }
}
