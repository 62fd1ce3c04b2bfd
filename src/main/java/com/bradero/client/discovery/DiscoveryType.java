package com.bradero.client.discovery;

/**
 * The discovery type.
 */
public enum DiscoveryType {

    /**
     * By UPnP discover service gateways in local network.
     */
    UPNP_DISCOVERY
}
