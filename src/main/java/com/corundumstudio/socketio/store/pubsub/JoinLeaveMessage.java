/*
 * Pub/sub message naming a session, a room and a namespace, with plain getters; the no-argument
 * constructor leaves all three null.
 */
package com.corundumstudio.socketio.store.pubsub;

import java.util.UUID;

public class JoinLeaveMessage extends PubSubMessage {

    private static final long serialVersionUID = -944515928988033174L;

    private String namespace;
    private String room;
    private UUID sessionId;

    public JoinLeaveMessage() {
    }

    public String getNamespace() {
        return namespace;
    }

    public String getRoom() {
        return room;
    }

    public UUID getSessionId() {
        return sessionId;
    }

    /**
     * Arguments run session, room, namespace, which is not the order the fields are declared in.
     */
    public JoinLeaveMessage(UUID sessionId, String room, String namespace) {
        this.sessionId = sessionId;
        this.room = room;
        this.namespace = namespace;
    }

}
