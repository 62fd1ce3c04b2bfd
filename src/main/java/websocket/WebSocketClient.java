package websocket;

import java.net.URI;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * A client for one WebSocket connection, run by OkHttp. Subclasses receive the connection's
 * events; headers and the connection-lost timeout must be set before connect().
 */
public abstract class WebSocketClient {

    private final URI uri;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private int connectionLostTimeoutMillis = 0;
    private WebSocket webSocket;

    public WebSocketClient(URI uri) {
        this.uri = uri;
    }

    public abstract void onOpen();

    public abstract void onText(String message);

    public abstract void onBinary(byte[] data);

    public abstract void onError(Exception e);

    public abstract void onClose();

    /** OkHttp answers pings itself and does not hand ping frames on, so this is not called. */
    public abstract void onPing(byte[] data);

    /** OkHttp checks pongs itself (see setConnectionLostTimeout), so this is not called. */
    public abstract void onPong(byte[] data);

    /**
     * Pings the server at this interval (milliseconds); a ping left unanswered closes the
     * connection with an error. 0 turns pinging off.
     */
    public void setConnectionLostTimeout(int millis) {
        connectionLostTimeoutMillis = millis;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void connect() {
        OkHttpClient client = new OkHttpClient.Builder()
                .pingInterval(connectionLostTimeoutMillis, TimeUnit.MILLISECONDS)
                .build();
        Request.Builder request = new Request.Builder().url(uri.toString());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        webSocket = client.newWebSocket(request.build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                WebSocketClient.this.onOpen();
            }

            @Override
            public void onMessage(WebSocket socket, String text) {
                onText(text);
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                onBinary(bytes.toByteArray());
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                socket.close(code, null);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                onClose();
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                onError(t instanceof Exception ? (Exception) t : new Exception(t));
            }
        });
    }

    /** Queues the text; before connect() or after close() it is dropped. */
    public void send(String message) {
        if (webSocket != null) {
            webSocket.send(message);
        }
    }

    public void close() {
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
    }
}
