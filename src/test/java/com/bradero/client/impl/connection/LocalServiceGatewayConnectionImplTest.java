/*
 * Checks how a local gateway connection is built and how it calls the gateway. A dynamic proxy
 * plays the HTTP context: it answers the system-info probe that the constructor makes, and answers
 * calls by the token they carry. The probe decides whether an address is accepted and gives the
 * gateway type, and the type picks the event port. Calls go through a real token source over a
 * mock OAuth server. The lists and the flag are instance fields and JUnit makes a new instance per
 * test, so each test starts from empty lists and a reachable gateway.
 */
package com.bradero.client.impl.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bradero.client.HttpConnectionContext;
import com.bradero.client.PersistentTokenStorage;
import com.bradero.client.RemoteCallerOAuth2TokenSource;
import com.bradero.client.RemoteCallerOAuth2TokenSourceTest;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.exceptions.ConnectorException;
import com.bradero.client.types.RemoteMethod;
import com.bradero.client.types.SystemInfo;
import com.google.gson.Gson;
import com.google.gson.JsonPrimitive;
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;
import de.meldalio.smarthome.gwcomm.oauth2.RemoteCaller;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class LocalServiceGatewayConnectionImplTest {

    private final List<String> systemInfoUrls = new ArrayList<>();
    private final List<String> tokensSent = new ArrayList<>();
    private boolean gatewayGone; // found, then no longer reachable on the home network

    // The program's OkHttpClientConnectionContext is not in the build yet: a stand-in answers /system/info.
    private HttpConnectionContext gatewayAnswering(String systemInfoJson) {
        // Each proxy call is matched by method name and the args are read by position: the URL is
        // first, and for calls the token is second.
        return (HttpConnectionContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {HttpConnectionContext.class}, (proxy, method, args) -> {
                    if (method.getName().equals("callServiceGatewayLocal")) {
                        // The token is recorded before either failure below, so even a failed
                        // attempt shows in the list.
                        tokensSent.add((String) args[1]);
                        if (gatewayGone) {
                            throw new ConnectorException("gateway not reachable");
                        }
                        // Only a1 is refused as expired, so a call made with a refreshed token
                        // gets through.
                        if ("a1".equals(args[1])) {
                            throw new AuthException(AuthException.Type.INVALID_AUTHENTICATION, "expired", 0);
                        }
                        return new JsonPrimitive("ok " + args[0]);
                    }
                    // Any method other than these two gets null back.
                    if (!method.getName().equals("retrieveLocalSystemInfo")) {
                        return null;
                    }
                    systemInfoUrls.add((String) args[0]);
                    // A null JSON makes the probe fail the way an address with no gateway would.
                    if (systemInfoJson == null) {
                        throw new ConnectorException("no gateway");
                    }
                    return new Gson().fromJson(systemInfoJson, SystemInfo.class);
                });
    }

    @Test
    public void anIpv4GatewayGetsHttpsRpcAndTokenUrlsAndItsSerialAsId() {
        LocalServiceGatewayConnectionImpl connection = new LocalServiceGatewayConnectionImpl(
                gatewayAnswering("{\"serialNumber\": \"914100001\", \"type\": \"QHB2\"}"), "old-id", "127.0.0.1", null);
        // The constructor probes once over plain http, while everything after that uses https.
        assertEquals(List.of("http://127.0.0.1/system/info"), systemInfoUrls);
        assertEquals("https://127.0.0.1/remote/json-rpc", connection.getUrl());
        assertEquals("https://127.0.0.1/system/oauth/token", connection.getOAuthTokenEndpoint());
        // Type QHB2 puts events on port 443.
        assertEquals("wss://127.0.0.1:443/remote/events/", connection.getWebSocketUrl());
        // The serial from the probe becomes the id and replaces "old-id".
        assertEquals("914100001", connection.getId());
    }

    @Test
    public void anIpv6AddressIsBracketedAndANonEmbeddedGatewayUsesTheCustomEventPort() {
        LocalServiceGatewayConnectionImpl connection = new LocalServiceGatewayConnectionImpl(
                gatewayAnswering("{\"serialNumber\": \"1\", \"type\": \"QHB1\"}"), null, "::1", null);
        // "::1" comes back in its full expanded form inside brackets, as a URL needs for IPv6.
        assertEquals("https://[0:0:0:0:0:0:0:1]/remote/json-rpc", connection.getUrl());
        // Type QHB1 puts events on port 8444 instead of 443.
        assertEquals("wss://[0:0:0:0:0:0:0:1]:8444/remote/events/", connection.getWebSocketUrl());
    }

    @Test
    public void anAddressWithoutAGatewayBehindItIsRefused() {
        // The probe's connection failure reaches the caller as an IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> new LocalServiceGatewayConnectionImpl(gatewayAnswering(null), null, "127.0.0.1", null));
        // A null address is refused with the same exception.
        assertThrows(IllegalArgumentException.class,
                () -> new LocalServiceGatewayConnectionImpl(gatewayAnswering(null), null, null, null));
    }

    @Test
    public void aCallRefusedForItsTokenIsMadeOnceMoreWithARefreshedToken() throws Exception {
        MockWebServer gatewayOAuth = new MockWebServer();
        gatewayOAuth.enqueue(new MockResponse().setBody("{\"access_token\": \"a2\", \"refresh_token\": \"r2\", \"expires_in\": 3600}"));
        PersistentTokenStorage storage = RemoteCallerOAuth2TokenSourceTest.tokenStorage();
        storage.storeToken("LOCAL", new OAuth2Token("a1", "r1", new Date(System.currentTimeMillis() + 3_600_000)));
        RemoteCallerOAuth2TokenSource tokens = new RemoteCallerOAuth2TokenSource("LOCAL", storage, gatewayOAuth.url("/system/oauth/token").toString(),
                new RemoteCaller(new OkHttpClient()), "BRADERO", "client", "secret", null);
        LocalServiceGatewayConnectionImpl connection = new LocalServiceGatewayConnectionImpl(
                gatewayAnswering("{\"serialNumber\": \"1\", \"type\": \"QHB2\"}"), null, "127.0.0.1", tokens);

        // The first call with a1 is refused, the token is refreshed to a2, and the call is made
        // once more and succeeds with the https RPC URL.
        assertEquals("ok https://127.0.0.1/remote/json-rpc", connection.call(new RemoteMethod("SMHM/executeCommand")).getAsString());
        // Exactly two attempts, so one refresh leads to just one retry.
        assertEquals(List.of("a1", "a2"), tokensSent);
        // The refresh sent the stored r1.
        assertTrue(gatewayOAuth.takeRequest().getBody().readUtf8().contains("refresh_token=r1"));
        gatewayOAuth.shutdown();
    }

    @Test
    public void aCallToAGatewayNoLongerReachableFailsWithTheConnectionErrorInsteadOfNoAnswer() throws Exception {
        PersistentTokenStorage storage = RemoteCallerOAuth2TokenSourceTest.tokenStorage();
        storage.storeToken("LOCAL", new OAuth2Token("a0", "r0", new Date(System.currentTimeMillis() + 3_600_000)));
        RemoteCallerOAuth2TokenSource tokens = new RemoteCallerOAuth2TokenSource("LOCAL", storage, "https://127.0.0.1/system/oauth/token",
                new RemoteCaller(new OkHttpClient()), "BRADERO", "client", "secret", null);
        LocalServiceGatewayConnectionImpl connection = new LocalServiceGatewayConnectionImpl(
                gatewayAnswering("{\"serialNumber\": \"1\", \"type\": \"QHB2\"}"), null, "127.0.0.1", tokens);
        // The flag is set after construction, so the probe succeeds and only the later call fails.
        gatewayGone = true;

        assertThrows(ConnectorException.class, () -> connection.call(new RemoteMethod("SMHM/executeCommand")));
        // a0 is sent just once: the connection error does not count as a refused token, so no
        // refresh or retry follows.
        assertEquals(List.of("a0"), tokensSent);
    }
}
