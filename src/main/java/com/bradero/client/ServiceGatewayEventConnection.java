/*
 * Event subscription on a gateway connection: callers pass topic and listener pairs that share one
 * filter, and can drop every listener at once.
 */
package com.bradero.client;

import com.bradero.client.exceptions.AuthException;

public interface ServiceGatewayEventConnection {

    /**
     * Immutable pairing of a topic with the listener for its events.
     */
    public class TopicAndListener {
        public final String topic;
        public final ServiceGatewayEventListener listener;

        public TopicAndListener(String topic, ServiceGatewayEventListener listener) {
            this.topic = topic;
            this.listener = listener;
        }
    }

    void removeAllEventListeners();

    void addEventListener(Iterable<TopicAndListener> topics, String filter) throws AuthException;

}
