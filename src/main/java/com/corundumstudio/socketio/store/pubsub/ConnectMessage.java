/*
 * Pub/sub message carrying one session id with a getter; the no-argument constructor leaves the id
 * null.
 */
package com.corundumstudio.socketio.store.pubsub;

import java.util.UUID;

public class ConnectMessage extends PubSubMessage {

    private static final long serialVersionUID = 3108918714495865101L;

    private UUID sessionId;

    public ConnectMessage() {
    }

    public UUID getSessionId() {
        return sessionId;
    }

    public ConnectMessage(UUID sessionId) {
        super();
        this.sessionId = sessionId;
    }

}
