/*
 * Creates a websocket event connection for a gateway from its websocket URL and id.
 */
package com.bradero.client;

import com.bradero.client.impl.connection.notification.WebSocketConnection;

public class WebSocketConnectionFactory {

    public ServiceGatewayEventConnection createWebSocketConnection(HttpConnectionContext ctx, ServiceGatewayConnection serviceGatewayConnection, PersistentCertificateStorage certificateStorage, OAuth2TokenSource oAuth2TokenSource) {
        // The local flag comes from the instanceof check on LocalServiceGatewayConnection, not
        // from getConnectionType.
        return new WebSocketConnection(ctx, serviceGatewayConnection.getWebSocketUrl(), certificateStorage, oAuth2TokenSource, serviceGatewayConnection instanceof LocalServiceGatewayConnection, serviceGatewayConnection.getId());
    }
}
