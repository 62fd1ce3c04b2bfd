/*
 * Presenter contract for gateway discovery, attached to its view, with one call that starts a
 * search.
 */
package app.ui;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface GatewayDiscoveryContract extends ViewAttachable<GatewayDiscoveryView> {
    void discoverGateways();
}
