package gateway.discovery;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * Presenter for the gateway discovery
 * <p>
 * Supported flows:
 * <ul>
 * <li> Single device flow - Only one gateway found in the network. </li>
 * <li> Multi device flow - Multiple gateways found in the network. </li>
 * <li> No gateway is found in the network. </li>
 * </ul>
 */
public interface GatewayDiscoveryPresenter extends ViewAttachable<GatewayDiscoveryView> {

    /**
     * Retrieves the user id and registers its hash for push messaging
     */
    void fetchUserId();

    /**
     * Only records a tracking event; the implementation disposes nothing, so a running discovery
     * keeps going.
     */
    void stopDiscovery();

    /**
     * Starts the discovery of devices
     */
    void discoverHomeBases2();

}
