package com.bradero.client.discovery;

import com.bradero.client.LocalServiceGatewayConnection;

/**
 * This interface could be implemented and passed to the {@link DiscoveryService} to get
 * information if a new connection was found.
 */
public interface DiscoveryCallback {

    /**
     * This method will be invoked by the discovery service for every connection it does
     * discover.
     *
     * @param connection A possible connection
     */
    void deviceFound(LocalServiceGatewayConnection connection);

}
