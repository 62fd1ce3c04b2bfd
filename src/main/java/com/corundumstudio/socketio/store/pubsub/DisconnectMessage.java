/*
 * Pub/sub message carrying one session id with a getter; the no-argument constructor leaves the id
 * null.
 */
package com.corundumstudio.socketio.store.pubsub;

import java.util.UUID;

public class DisconnectMessage extends PubSubMessage {

    private static final long serialVersionUID = -2763553673397520368L;

    private UUID sessionId;

    public DisconnectMessage() {
    }

    public UUID getSessionId() {
        return sessionId;
    }

    public DisconnectMessage(UUID sessionId) {
        super();
        this.sessionId = sessionId;
    }

}
