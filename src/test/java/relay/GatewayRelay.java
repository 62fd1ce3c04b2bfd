package relay;

import com.bradero.client.GlobalSettings;
import com.bradero.client.GlobalSettingsProvider;
import com.bradero.client.OAuth2TokenSource;
import com.bradero.client.impl.connection.HttpClientConnectionContextFactory;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import de.meldalio.networking.MobileClient;
import de.meldalio.networking.NetworkingFacade;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The cloud relay to the home gateway (flag endpoint.rpc), served by a local MockWebServer. Everything in front of it is the
 * app's own: NetworkingFacade on a MobileClient wired as AppModule.provideMobileClient wires it, whose remote connection posts
 * JSON-RPC through OkHttpClientConnectionContext. The OAuth token server is outside the program: a fixed token stands in.
 */
public final class GatewayRelay implements AutoCloseable {
    private final MockWebServer server = new MockWebServer();
    public final NetworkingFacade facade;
    private final String gatewayId;

    public GatewayRelay(String gatewayId) throws IOException {
        this.gatewayId = gatewayId;
        server.start();
        GlobalSettings remote = new GlobalSettings(null, server.url("/remote/json-rpc").toString(), null, null, "BRADERO", "app", null);
        GlobalSettingsProvider settings = new GlobalSettingsProvider() {
            @Override public GlobalSettings getLocalConnectionSettings() { return remote; }
            @Override public GlobalSettings getRemoteConnectionSettings() { return remote; }
        };
        OAuth2TokenSource tokens = new OAuth2TokenSource() {
            @Override public void authorize(String user, String password) { }
            @Override public boolean hasGatewayAccessToken() { return true; }
            @Override public String getGatewayAccessToken() { return "t0k3n"; }
            @Override public void deleteToken() { }
            @Override public void setGatewayId(String id) { }
            @Override public void markTokenAsInvalid(String token) { }
        };
        MobileClient client = new MobileClient(settings, null, null, new HttpClientConnectionContextFactory(), null, () -> true, type -> { }, tokens);
        client.setGatewayId(gatewayId);
        facade = new NetworkingFacade(client, null);
    }

    /** Queues the gateway's JSON-RPC answer to the next call: a result, or an "error" member. */
    public void answer(String member, String json) {
        server.enqueue(new MockResponse().setBody("{\"jsonrpc\": \"2.0\", \"id\": 1, \"" + member + "\": " + json + "}"));
    }

    /** The plugin command (params[0] of SMHM/executeCommand) of the next call that reached the gateway, or null. */
    public JsonObject nextCommand() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        if (request == null) return null;
        JsonObject rpc = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        if (!"SMHM/executeCommand".equals(rpc.get("method").getAsString()) || !"Bearer t0k3n".equals(request.getHeader("Authorization"))
                || !gatewayId.equals(request.getHeader("BRADERO-ServiceGatewayId"))) {
            throw new AssertionError("not a plugin command to our gateway: " + rpc + " " + request.getHeaders());
        }
        return rpc.getAsJsonArray("params").get(0).getAsJsonObject();
    }

    @Override public void close() throws IOException { server.shutdown(); }
}
