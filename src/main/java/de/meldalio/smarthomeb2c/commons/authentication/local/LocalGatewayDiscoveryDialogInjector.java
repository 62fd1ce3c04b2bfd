/*
 * Assigns the gateway source to a dialog's package-visible field; it must run before the dialog's
 * onViewCreated reads it.
 */
package de.meldalio.smarthomeb2c.commons.authentication.local;

import gateway2.AsyncSource;

import dagger.MembersInjector;

public final class LocalGatewayDiscoveryDialogInjector {

    public static void injectGatewaySource(LocalGatewayDiscoveryDialog instance, AsyncSource<String> gatewaySource) {
        instance.gatewaySource = gatewaySource;
    }
}
