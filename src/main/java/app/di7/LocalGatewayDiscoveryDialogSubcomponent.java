/*
 * Dagger Android injector for LocalGatewayDiscoveryDialog; the nested Builder creates an injector
 * bound to one dialog instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.authentication.local.LocalGatewayDiscoveryDialog;

public interface LocalGatewayDiscoveryDialogSubcomponent
    extends AndroidInjector<LocalGatewayDiscoveryDialog> {
  interface Builder extends AndroidInjector.Factory<LocalGatewayDiscoveryDialog> {}
}
