package com.bradero.client.discovery;

import com.bradero.client.HttpConnectionContext;
import com.bradero.client.LocalServiceGatewayConnection;
import com.bradero.client.exceptions.DiscoveryException;

import java.util.List;

/**
 * Finds service gateways on the local network.
 */
public interface DiscoveryService {

    /**
     * Return a single connection which could be discovered. If no specific connection could be
     * found, returns {@code null}.
     *
     * @param context The context to use HTTP connections.
     * @param id The ID of the connection to fetch or {@code null}.
     * @return A suiting connection or {@code null}.
     * @throws DiscoveryException Any discovery specific problem.
     */
    LocalServiceGatewayConnection lookup(HttpConnectionContext context, String id)
            throws DiscoveryException;

    /**
     * This method will try to fetch all available connections.
     *
     * @param context The context to use HTTP connections.
     * @param idOfConnection The ID of an expected service gateway connection (optional)
     * @param timeout The timeout in milliseconds
     * @param callback This callback will be invoked for every new found device (optional)
     * @return All suiting connections
     * @throws DiscoveryException Any discovery specific problem.
     */
    List<LocalServiceGatewayConnection> lookup(HttpConnectionContext context,
            String idOfConnection, int timeout, DiscoveryCallback callback) throws DiscoveryException;

}
