/*
 * Reads the gateway's system description from "/rest/bradero/system" through the proxy and maps it
 * onto BraderoSystem, whose public fields follow the JSON keys network, ipv4, ipv6 and local; any
 * other keys in the body are ignored by Gson.
 */
package de.meldalio.smarthomeb2c.networking.rpc;

import com.bradero.client.AuthorizedConnection;

import de.meldalio.networking.exceptions.BackendException;

public class GetSystemProperties {

    private final GatewayHttpAccess gatewayHttpAccess;

    public GetSystemProperties(final AuthorizedConnection connection) {
        this.gatewayHttpAccess = new GatewayHttpAccess(connection);
    }

    public BraderoSystem retrieveProperties() throws BackendException {
        return gatewayHttpAccess.accessGateway(BraderoSystem.class, GatewayHttpAccess.Method.GET, "/rest/bradero/system");
    }

    public static class BraderoSystem {
        public Network network;

        public static class Network {
            public Ip ipv4;
            public Ip ipv6;

            public static class Ip {
                public String local;
            }
        }
    }

}
