/*
 * Tests EnableOrDisableRules end to end against a local MockWebServer that answers as the gateway.
 * setUp wires a JSON-RPC caller aimed at that server through BundleCaller and B2CPluginCaller into
 * the use case. Each test enqueues one JSON-RPC reply, runs the use case, then checks either the
 * recorded request or the reported failure.
 */
package de.meldalio.smarthomeb2c.automations.overview.usecases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import brave.Tracing;
import brave.http.HttpTracing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller;
import de.meldalio.smarthome.gwcomm.bundle.B2CPluginException;
import de.meldalio.smarthome.gwcomm.bundle.BundleCaller;
import de.meldalio.smarthome.gwcomm.rpc.BraderoJsonRpcCaller;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class EnableOrDisableRulesTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server, started in
     * setUp and shut down in tearDown.
     */
    private final MockWebServer gateway = new MockWebServer();
    private EnableOrDisableRules rules;

    @Before
    public void setUp() throws Exception {
        gateway.start();
        // the tracing that HttpClientConnectionManager sets up for every gateway call
        HttpTracing.create(Tracing.newBuilder().build());
        OkHttpClient client = new OkHttpClient();
        // The endpoint URL comes from the running server's port, and every call shares the one
        // client; the two lambdas supply the gateway id and token that the first test expects in
        // the headers.
        BraderoJsonRpcCaller rpc = new BraderoJsonRpcCaller(new BraderoJsonRpcCaller.ConnectionSource() {
            @Override
            public String getEndpointUrl() {
                return gateway.url("/remote/json-rpc").toString();
            }

            @Override
            public OkHttpClient getClient() {
                return client;
            }
        }, () -> "gw-1", () -> "t0k3n");
        rules = new EnableOrDisableRules(new B2CPluginCaller(new BundleCaller(rpc)));
    }

    @After
    public void tearDown() throws Exception {
        gateway.shutdown();
    }

    @Test
    public void enablingRulesSendsOneSmartHomePluginCommandToTheGateway() throws Exception {
        gateway.enqueue(new MockResponse().setBody("{\"jsonrpc\": \"2.0\", \"id\": 1, \"result\": {\"command\": \"enableAutomation\", \"state\": \"ok\"}}"));
        // Awaiting completion ensures the request has been sent before it is inspected;
        // assertComplete fails the test if the reply did not end in success.
        rules.applyOptions(Arrays.asList("a1", "a2"), EnableOrDisableRules.Option.ENABLE).test().await().assertComplete();

        RecordedRequest request = gateway.takeRequest();
        assertEquals("Bearer t0k3n", request.getHeader("Authorization"));
        assertEquals("gw-1", request.getHeader("BRADERO-ServiceGatewayId"));
        JsonObject rpc = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("SMHM/executeCommand", rpc.get("method").getAsString());
        // The plugin call's arguments are the first element of the params array.
        JsonObject params = rpc.getAsJsonArray("params").get(0).getAsJsonObject();
        assertEquals("enableAutomation", params.get("command").getAsString());
        assertEquals("[\"a1\",\"a2\"]", params.get("automationIds").toString());
        // Both ids travel in a single request, not one request per id.
        assertEquals(1, gateway.getRequestCount());
    }

    @Test
    public void aPluginStateOtherThanOkFailsTheCommand() throws Exception {
        gateway.enqueue(new MockResponse().setBody("{\"jsonrpc\": \"2.0\", \"id\": 1, \"result\": {\"command\": \"disableAutomation\", \"state\": \"error\"}}"));
        // blockingGet returns the failure as a value instead of throwing, so a reply state of
        // "error" rather than "ok" must surface as a B2CPluginException.
        assertTrue(rules.applyOption("a1", EnableOrDisableRules.Option.DISABLE).blockingGet() instanceof B2CPluginException);
    }
}
