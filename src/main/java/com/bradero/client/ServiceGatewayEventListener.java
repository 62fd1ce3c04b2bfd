/*
 * Callbacks for gateway events, errors and lost events, each given the connection involved.
 */
package com.bradero.client;

public interface ServiceGatewayEventListener {
    void onEvent(ServiceGatewayEventConnection conn, ServiceGatewayEvent event);
    void onError(ServiceGatewayEventConnection conn, String errorMessage, Throwable e);

    void onEventsLost(ServiceGatewayEventConnection conn, int rate);
}
