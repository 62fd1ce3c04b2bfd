/*
 * lookup sends one SSDP search and builds a LocalServiceGatewayConnectionImpl for each distinct
 * host that answers. It skips a host when that construction throws IllegalArgumentException, and
 * it also skips a host whose id differs from the one asked for. The single-result lookup waits
 * 5000 ms and returns the first match, or null if there is none. Each host comes from the LOCATION
 * header of its answer or, failing that, from the sender's address, and hosts keep the order in
 * which they first answered. A socket failure is turned into a DiscoveryException.
 */
package com.bradero.client.impl.discovery;

import com.bradero.client.HttpConnectionContext;
import com.bradero.client.LocalServiceGatewayConnection;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.discovery.DiscoveryCallback;
import com.bradero.client.discovery.DiscoveryService;
import com.bradero.client.exceptions.DiscoveryException;
import com.bradero.client.impl.connection.LocalServiceGatewayConnectionImpl;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Finds gateways in the local network by UPnP (SSDP): sends an M-SEARCH to the multicast group,
 * collects the hosts that answer within the timeout and keeps those that answer as a gateway.
 */
public class UpnpDiscoveryService implements DiscoveryService {

    private static final String SSDP_ADDRESS = "239.255.255.250";
    private static final int SSDP_PORT = 1900;
    private static final int DEFAULT_TIMEOUT = 5000;
    /**
     * Under SSDP, MX 3 lets devices delay their answer by up to 3 seconds, which fits inside the
     * 5-second default wait, and ST upnp:rootdevice asks only root devices to answer.
     */
    private static final String SEARCH = "M-SEARCH * HTTP/1.1\r\n"
            + "HOST: " + SSDP_ADDRESS + ":" + SSDP_PORT + "\r\n"
            + "MAN: \"ssdp:discover\"\r\n"
            + "MX: 3\r\n"
            + "ST: upnp:rootdevice\r\n\r\n";

    private final OAuth2TokenSource tokenSource;

    public UpnpDiscoveryService(OAuth2TokenSource tokenSource) {
        this.tokenSource = tokenSource;
    }

    @Override
    public LocalServiceGatewayConnection lookup(HttpConnectionContext context, String id) throws DiscoveryException {
        // The id is used both to build each connection and to filter them, and no callback is
        // passed.
        List<LocalServiceGatewayConnection> found = lookup(context, id, DEFAULT_TIMEOUT, null);
        return found.isEmpty() ? null : found.get(0);
    }

    /** A null id accepts every gateway; otherwise only the gateway with that id is returned. */
    @Override
    public List<LocalServiceGatewayConnection> lookup(HttpConnectionContext context, String idOfConnection, int timeout,
            DiscoveryCallback callback) throws DiscoveryException {
        List<LocalServiceGatewayConnection> connections = new ArrayList<>();
        for (String host : searchHosts(timeout)) {
            LocalServiceGatewayConnection connection;
            try {
                connection = new LocalServiceGatewayConnectionImpl(context, idOfConnection, host, tokenSource);
            } catch (IllegalArgumentException e) {
                continue; // the host is not a gateway
            }
            if (idOfConnection != null && !idOfConnection.equals(connection.getId())) {
                continue;
            }
            connections.add(connection);
            // The callback gets each accepted connection as soon as it is built, before the whole
            // list is returned.
            if (callback != null) {
                callback.deviceFound(connection);
            }
        }
        return connections;
    }

    private Set<String> searchHosts(int timeout) throws DiscoveryException {
        // The LinkedHashSet drops repeated answers from the same host and keeps hosts in the order
        // of their first answer.
        Set<String> hosts = new LinkedHashSet<>();
        try (MulticastSocket socket = new MulticastSocket()) {
            byte[] request = SEARCH.getBytes(StandardCharsets.US_ASCII);
            socket.send(new DatagramPacket(request, request.length, InetAddress.getByName(SSDP_ADDRESS), SSDP_PORT));
            // The deadline is fixed once, so the total wait is about timeout ms however many
            // answers arrive. For example, with 5000 ms and an answer after 1200 ms, the next
            // receive waits at most about 3800 ms.
            long end = System.currentTimeMillis() + timeout;
            byte[] buffer = new byte[2048];
            while (true) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    break;
                }
                // left is at least 1 here, so setSoTimeout never gets 0, which would mean waiting
                // without limit.
                socket.setSoTimeout((int) left);
                // The buffer is reused for every answer; an answer longer than 2048 bytes is cut
                // off, and only getLength bytes are decoded.
                DatagramPacket response = new DatagramPacket(buffer, buffer.length);
                try {
                    socket.receive(response);
                } catch (SocketTimeoutException e) {
                    break;
                }
                String host = locationHost(new String(response.getData(), 0, response.getLength(), StandardCharsets.US_ASCII));
                // If no host can be read from a LOCATION header, the packet's sender address is
                // used instead.
                hosts.add(host != null ? host : response.getAddress().getHostAddress());
            }
        } catch (IOException e) {
            throw new DiscoveryException("UPnP discovery failed", e);
        }
        return hosts;
    }

    /** The host of the LOCATION header of an SSDP answer, or null. */
    private static String locationHost(String answer) {
        for (String line : answer.split("\r\n")) {
            // The header name is matched regardless of case using Locale.ROOT, and only the first
            // LOCATION line is read. A LOCATION URL with host h and port 80 yields h.
            if (line.toUpperCase(Locale.ROOT).startsWith("LOCATION:")) {
                try {
                    // A relative URL gives null from getHost, and a malformed one makes URI.create
                    // throw IllegalArgumentException; both cases end in null.
                    return URI.create(line.substring("LOCATION:".length()).trim()).getHost();
                } catch (IllegalArgumentException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
