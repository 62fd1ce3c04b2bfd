/*
 * Implements ProxyHandler by keeping a host, port and secret. It also creates a JsonRpcClient for
 * the given address and port at construction time.
 */
package app.session;

import jsonrpc.JsonRpcClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionConfig implements ProxyHandler {

    private static final Logger LOG = LoggerFactory.getLogger(SessionConfig.class);

    private final JsonRpcClient connection;
    private final int port;
    private final String host;
    private final String secret;

    public SessionConfig(String address, int port, String host, String secretKey) {
        // Built in the constructor, so any exception from JsonRpcClient's constructor surfaces
        // when SessionConfig itself is created.
        this.connection = new JsonRpcClient(address, port, true);
        this.port = port;
        this.host = host;
        this.secret = secretKey;
    }


}
