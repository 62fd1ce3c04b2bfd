package com.bradero.client.discovery;

import com.bradero.client.HttpConnectionContext;
import com.bradero.client.LocalServiceGatewayConnection;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.exceptions.DiscoveryException;
import com.bradero.client.impl.discovery.UpnpDiscoveryService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides discovery capabilities. Fetch all connections in local network using
 * {@link #getAllConnections(HttpConnectionContext, DiscoveryCallback, boolean)}.
 */
public class GatewayDiscovery {

    /**
     * Discovery timeout in milliseconds, passed to every full lookup.
     */
    private static final int TIMEOUT = 5000;

    /**
     * Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(GatewayDiscovery.class);

    /**
     * This is a plain HashMap with no locking, so it is not safe to use from several threads at
     * once.
     */
    private final Map<String, LocalServiceGatewayConnection> connections = new HashMap<>();

    private final DiscoveryService discoveryService;

    /**
     * Create a gateway discovery which will use the specified service to find instances.
     * @param discoveryService The service to find instances.
     */
    public GatewayDiscovery(DiscoveryService discoveryService) {
        this.discoveryService = discoveryService;
    }

    public static DiscoveryService getDiscovery(DiscoveryType discoveryType, OAuth2TokenSource tokenSource) {
        if (discoveryType == DiscoveryType.UPNP_DISCOVERY) {
            return new UpnpDiscoveryService(tokenSource);
        } else {
            throw new IllegalArgumentException("Wrong discovery type");
        }
    }

    /**
     * Discover all connections found in local network.
     *
     * @param context The HTTP connection context.
     * @param callback The callback to be notified about each found connection.
     */
    private void refreshConnections(HttpConnectionContext context, DiscoveryCallback callback) {
        LOGGER.debug("Looking up using UPnPDiscoveryService");
        List<LocalServiceGatewayConnection> lookup;
        try {
        // A null id asks for all gateways. Results are merged into the map, and entries are never
        // removed, so gateways that have gone away stay listed.
        lookup = discoveryService.lookup(context, null, TIMEOUT, callback);

        for (LocalServiceGatewayConnection c : lookup) {
            if (c != null) {
                connections.put(c.getId(), c);
            }
        }
        } catch (DiscoveryException e) {
            // On failure the map keeps its previous contents.
            LOGGER.warn("Nothing found!", e);
        }
    }

    /**
     * Return the map of all found connections. If this map is empty the discovery mechanism was not run before
     * or was not able to discover any connection.
     *
     * @param context The HTTP connection context parameters. Will be only used if {@code forceRefresh} is
     * {@code true} or no devices were found.
     * @param callback The callback to be notified about each found connection.
     * @param forceRefresh Specify {@code true} if this method should always fetch all connections.
     * @return The unmodifiable map with connections keyed by their gateway id.
     */
    public Map<String, LocalServiceGatewayConnection> getAllConnections(HttpConnectionContext context,
            DiscoveryCallback callback, boolean forceRefresh) {
        // ensure that all connections are discovered
        if (forceRefresh || connections.size() == 0) {
            // An empty map triggers a new lookup on every call, so when nothing is ever found each
            // call waits up to the full timeout.
            refreshConnections(context, callback);
        }

        // The returned view is read-only but live. It reflects later refreshes and is not a
        // snapshot.
        return Collections.unmodifiableMap(connections);
    }

    /**
     * Discover the first found connection for the given gateway id. If not already cached, it will look for
     * this connection and cache it for later use.
     *
     * @param context The context to initiate the TCP/HTTP connections.
     * @param gatewayId The id of the gateway to discover.
     * @return The connection if one was found. Otherwise {@code null}.
     */
    public LocalServiceGatewayConnection getConnection(HttpConnectionContext context,
            String gatewayId) {
        // A cache hit returns without checking that the gateway is still reachable.
        LocalServiceGatewayConnection ret = connections.get(gatewayId);
        if (ret == null) {
            try {
                ret = discoveryService.lookup(context, gatewayId);
            } catch (DiscoveryException e) {
                // a failed lookup yields no connection
                LOGGER.warn("Lookup of Service Gateway " + gatewayId + " failed", e);
                return null;
            }

            if (ret == null) {
                LOGGER.info("Service Gateway " + gatewayId + " not found");
                return null;
            } else {
                // The entry is stored under the connection's own id, which may differ from the
                // requested gatewayId.
                connections.put(ret.getId(), ret);
            }
        }

        return ret;
    }

}
