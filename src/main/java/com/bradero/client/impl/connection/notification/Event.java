package com.bradero.client.impl.connection.notification;

import java.util.Map;

/**
 * JSON representation of a received event delivered via websocket.
 * 
 */
public class Event {
    /**
     * Gson fills these fields from the JSON text; either one is null when its key is missing.
     */
    private String topic;
    private Map<String, Object> properties;

    public Map<String, Object> getProperties() {
	return properties;
    }

    public String getTopic() {
	return topic;
    }
}
