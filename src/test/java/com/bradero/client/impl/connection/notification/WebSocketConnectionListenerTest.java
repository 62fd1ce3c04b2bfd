/*
 * Checks how WebSocketConnectionListener handles frames from a gateway, using a MockWebServer that
 * upgrades to a WebSocket and sends three text frames in order. The listener should turn a
 * well-formed event into a ServiceGatewayEvent stamped with the gateway id, send a lone space back
 * to the server, and report a frame with an empty topic as an error. Events and errors land in one
 * queue, so the assertions also check the order in which they arrive.
 */
package com.bradero.client.impl.connection.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradero.client.ServiceGatewayEvent;
import com.bradero.client.ServiceGatewayEventConnection;
import com.bradero.client.ServiceGatewayEventListener;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class WebSocketConnectionListenerTest {

    @Test
    public void gatewayEventsReachTheListenerPingsAreEchoedAndABrokenEventIsReported() throws Exception {
        // Events and errors share this queue so they can be read back in the order the listener
        // reported them.
        BlockingQueue<Object> delivered = new LinkedBlockingQueue<>();
        BlockingQueue<String> answered = new LinkedBlockingQueue<>();
        // The program's EventListenerManager is not in the build yet: a stand-in collects what arrives.
        ServiceGatewayEventListener listener = new ServiceGatewayEventListener() {
            @Override public void onEvent(ServiceGatewayEventConnection conn, ServiceGatewayEvent event) { delivered.add(event); }
            @Override public void onError(ServiceGatewayEventConnection conn, String message, Throwable e) { delivered.add(e); }
            // Lost-event reports are ignored because none of the asserted outcomes depend on them.
            @Override public void onEventsLost(ServiceGatewayEventConnection conn, int rate) { }
        };
        MockWebServer gateway = new MockWebServer();
        // The server side of the socket runs this listener, so whatever the client sends back
        // arrives in its onMessage.
        gateway.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                socket.send("{\"topic\": \"device/state\", \"properties\": {\"uuid\": \"d1\","
                        + " \"com.bradero.services.remote.event.sequence.number\": 7}}");
                // The client should echo this space rather than deliver it as an event.
                socket.send(" ");
                // An empty topic is the frame that should come back as an IllegalArgumentException
                // through onError.
                socket.send("{\"topic\": \"\"}");
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                answered.add(text);
            }
        }));
        // "gw-1" should reappear as the service gateway id of every delivered event.
        WebSocket socket = new OkHttpClient().newWebSocket(new Request.Builder().url(gateway.url("/remote/events/")).build(),
                new WebSocketConnectionListener(null, "gw-1", "all", listener));

        // If nothing arrives within five seconds, poll returns null and the next line fails with a
        // NullPointerException.
        ServiceGatewayEvent event = (ServiceGatewayEvent) delivered.poll(5, TimeUnit.SECONDS);
        assertEquals("device/state", event.getTopic());
        assertEquals("gw-1", event.getServiceGatewayId());
        // The sequence number comes from the long-named property in the first frame, not from a
        // top-level field.
        assertEquals(7, event.getSequenceNumber());
        assertEquals("d1", event.getContentAsString("uuid"));
        assertEquals(" ", answered.poll(5, TimeUnit.SECONDS));
        assertTrue(delivered.poll(5, TimeUnit.SECONDS) instanceof IllegalArgumentException);
        // The client socket is cancelled before the server shuts down.
        socket.cancel();
        gateway.shutdown();
    }
}
