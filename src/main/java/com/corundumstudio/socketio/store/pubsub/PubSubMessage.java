package com.corundumstudio.socketio.store.pubsub;

import java.io.Serializable;

/** A message that one node publishes to the others; it carries the id of the node that sent it. */
public abstract class PubSubMessage implements Serializable {

    private static final long serialVersionUID = -8789343104393884987L;

    private Long nodeId;

    public Long getNodeId() {
        return nodeId;
    }

    public void setNodeId(Long nodeId) {
        this.nodeId = nodeId;
    }
}
