/*
 * A connection to one service gateway, identified by id and marked local or remote.
 */
package com.bradero.client;

public interface ServiceGatewayConnection extends AuthorizedConnection {

    String getId();

    String getWebSocketUrl();

    ConnectionType getConnectionType();

    enum ConnectionType {
        LOCAL, REMOTE
    }

}
