package com.bradero.client.impl.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.bradero.client.HttpConnectionContext;
import com.bradero.client.exceptions.ConnectorException;
import com.bradero.client.types.SystemInfo;
import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class LocalServiceGatewayConnectionImplTest {

    private final List<String> systemInfoUrls = new ArrayList<>();

    // The program's OkHttpClientConnectionContext is not in the build yet: a stand-in answers /system/info.
    private HttpConnectionContext gatewayAnswering(String systemInfoJson) {
        return (HttpConnectionContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {HttpConnectionContext.class}, (proxy, method, args) -> {
                    if (!method.getName().equals("retrieveLocalSystemInfo")) {
                        return null;
                    }
                    systemInfoUrls.add((String) args[0]);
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
        assertEquals(List.of("http://127.0.0.1/system/info"), systemInfoUrls);
        assertEquals("https://127.0.0.1/remote/json-rpc", connection.getUrl());
        assertEquals("https://127.0.0.1/system/oauth/token", connection.getOAuthTokenEndpoint());
        assertEquals("wss://127.0.0.1:443/remote/events/", connection.getWebSocketUrl());
        assertEquals("914100001", connection.getId());
    }

    @Test
    public void anIpv6AddressIsBracketedAndANonEmbeddedGatewayUsesTheCustomEventPort() {
        LocalServiceGatewayConnectionImpl connection = new LocalServiceGatewayConnectionImpl(
                gatewayAnswering("{\"serialNumber\": \"1\", \"type\": \"QHB1\"}"), null, "::1", null);
        assertEquals("https://[0:0:0:0:0:0:0:1]/remote/json-rpc", connection.getUrl());
        assertEquals("wss://[0:0:0:0:0:0:0:1]:8444/remote/events/", connection.getWebSocketUrl());
    }

    @Test
    public void anAddressWithoutAGatewayBehindItIsRefused() {
        assertThrows(IllegalArgumentException.class,
                () -> new LocalServiceGatewayConnectionImpl(gatewayAnswering(null), null, "127.0.0.1", null));
        assertThrows(IllegalArgumentException.class,
                () -> new LocalServiceGatewayConnectionImpl(gatewayAnswering(null), null, null, null));
    }
}
