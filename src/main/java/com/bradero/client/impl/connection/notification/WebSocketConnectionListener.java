/*
 * Adapts an OkHttp web socket to a ServiceGatewayEventListener. Each text frame is parsed as JSON
 * into an Event, wrapped with this connection's gateway id and filter, and passed to the listener.
 * Failures from the socket, or from handling a message, go to the listener's onError. Exceptions
 * the listener throws there are only logged, so they never propagate back into OkHttp. Open,
 * closing and closed notices are only logged.
 */
package com.bradero.client.impl.connection.notification;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bradero.client.ServiceGatewayEventConnection;
import com.bradero.client.ServiceGatewayEventListener;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Web socket connection listener.
 */
public class WebSocketConnectionListener extends WebSocketListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(WebSocketConnectionListener.class);

    private final ServiceGatewayEventListener listener;
    private final ServiceGatewayEventConnection connection;
    private final String gwId;
    private final String filter;
    private final Gson gson;

    /**
     * Constructor.
     * 
     * @param connection
     *            The associated event connection.
     * @param gatewayId
     *            The gateway id of the connection.
     * @param filter
     *            Event filter.
     * @param listener
     *            Service gateway listener.
     */
    public WebSocketConnectionListener(ServiceGatewayEventConnection connection, String gatewayId, String filter, ServiceGatewayEventListener listener) {
	super();
	this.gwId = gatewayId;
	this.filter = filter;
	this.listener = listener;
	this.connection = connection;
	// Only fromJson is used here, so the escaping, pretty-printing and null options, which affect
	// output only, have no effect on parsing.
	gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().serializeNulls().create();
    }

    @Override
    public void onClosed(@NotNull WebSocket webSocket, int code, @NotNull String reason) {
	LOGGER.debug("WebSocket {} closed with code {} and reason {}", webSocket, code, reason);
    }

    @Override
    public void onClosing(@NotNull WebSocket webSocket, int code, @NotNull String reason) {
	LOGGER.debug("WebSocket {} is closing with code {} and reason {}", webSocket, code, reason);
    }

    @Override
    public void onFailure(@NotNull WebSocket webSocket, @NotNull Throwable t, Response response) {
	try {
	    this.listener.onError(this.connection, t.getMessage(), t);
	} catch (RuntimeException e) {
	    LOGGER.error("Listener error during onError", e);
	}
    }

    @Override
    public void onMessage(@NotNull WebSocket websocket, @NotNull String txt) {
	try {
	    Event eventImpl = gson.fromJson(txt, Event.class);
	    // Gson returns null for empty input or the JSON literal null; such a frame is treated as a
	    // ping and echoed back unchanged.
	    if (eventImpl != null) {
		// A missing or non-numeric sequence number does not fail here; the event keeps sequence
		// number 0 after a logged warning. Null properties or a blank topic make the constructor
		// throw, and the catch below reports that through onError.
		ServiceGatewayEventImpl event = new ServiceGatewayEventImpl(this.gwId, eventImpl.getTopic(),
			this.filter, eventImpl.getProperties());
		this.listener.onEvent(this.connection, event);
	    } else {
		LOGGER.debug("Ping message - send pong message");
		websocket.send(txt);
	    }
	} catch (RuntimeException e) {
	    LOGGER.error("Runtime exception happened", e);
	    try {
		listener.onError(this.connection, e.getMessage(), e);
	    } catch (RuntimeException ex) {
		LOGGER.error("Listener error during onError", ex);
	    }
	}
    }

    @Override
    public void onOpen(@NotNull WebSocket websocket, @NotNull Response response) {
	LOGGER.debug("WebSocket opened: {}", websocket);
    }

}
