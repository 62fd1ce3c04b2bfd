/*
 * Drives two activation presenters against a mock TR-064 endpoint and checks which parameter paths
 * each of them asks for. A UPnP device description that points at the mock server is planted in
 * the discovery use case's gateway map. The mock server then answers, in order, a CWMP fault and
 * two Enabled status replies. The found screen's password submission uses the fault and the first
 * reply, and the activation screen uses the last one; body() reads the recorded requests in that
 * same order.
 */
package de.meldalio.smarthomeb2c.activation.gateway.found.sps;

import static org.junit.Assert.*;

import de.meldalio.smarthomeb2c.activation.gateway.usecases.DiscoverDevices;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.speedport.UpnpDevice;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.simpleframework.xml.core.Persister;

/** A found Speedport that knows only the Bradero parameter paths: the activation screen after it asks with the paths the found screen settled on. */
@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = KnownUserApp.class)
public class SpeedportOperatorTest {
    /**
     * SOAP envelope whose %s takes the Body's content, either a fault or a
     * GetParameterValuesResponse.
     */
    private static final String ENVELOPE = "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>%s</s:Body></s:Envelope>";
    /**
     * Every call the view proxies receive, stored as "name[args]"; it is synchronized so that the
     * views' appends and waitFor's reads can happen on different threads.
     */
    private final List<String> shown = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void afterTheGatewayRefusedTheOperatorPathsTheActivationScreenPollsItsBraderoStatus() throws Exception {
        MockWebServer router = new MockWebServer(); // the Speedport's TR-064 control URL
        try {
            // The URLBase is the mock server's URL, so the gateway requests go to it; the serial
            // number SN-7 is also the map key used below.
            UpnpDevice found = new Persister().read(UpnpDevice.class, "<root><URLBase>" + router.url("/upnp/control") + "</URLBase><device>"
                    + "<deviceType>urn:InternetGatewayDevice:1</deviceType><modelName>Speedport Smart 4 Typ A</modelName><serialNumber>SN-7</serialNumber></device></root>");
            // Reflection writes straight into the private map, so no multicast search has to run;
            // the entry's key must equal the serial passed to startActivation.
            Field gateways = DiscoverDevices.class.getDeclaredField("gateways"); // what the search screen's UPnP multicast run leaves
            gateways.setAccessible(true);
            ((Map<String, UpnpDevice>) gateways.get(KnownUserApp.provided("discoverDevicesProvider"))).put("SN-7", found);
            // MockWebServer answers in the order responses are enqueued, so this fault with CWMP
            // code 9005 goes to the first request.
            router.enqueue(new MockResponse().setBody(String.format(ENVELOPE, "<s:Fault><faultcode>Client</faultcode><faultstring>CWMP fault</faultstring><detail>"
                    + "<cwmp:Fault xmlns:cwmp=\"urn:dslforum-org:cwmp-1-0\"><FaultCode>9005</FaultCode><FaultString>Invalid parameter name</FaultString></cwmp:Fault></detail></s:Fault>")));
            String enabled = String.format(ENVELOPE, "<cwmp:GetParameterValuesResponse xmlns:cwmp=\"urn:dslforum-org:cwmp-1-0\"><ParameterList><ParameterValueStruct>"
                    + "<Name>Device.Services.X_BRADERO-COM_SmartHome.Status</Name><Value>Enabled</Value></ParameterValueStruct></ParameterList></cwmp:GetParameterValuesResponse>");
            // Two identical Enabled answers: one for the found screen's retry on the Bradero path,
            // one for the activation screen's later request.
            router.enqueue(new MockResponse().setBody(enabled));
            router.enqueue(new MockResponse().setBody(enabled));

            // the found-Speedport screen: the user types the router password
            app.gateway.GatewayActivationPresenter foundScreen = (app.gateway.GatewayActivationPresenter) KnownUserApp.provided("gatewayActivationPresenterProvider");
            app.gateway.GatewayActivationView foundView = view(app.gateway.GatewayActivationView.class);
            foundScreen.bindView(foundView);
            foundScreen.startActivation("SN-7", "client");
            foundScreen.submitPassword("router-pass");
            // If this fails, the message lists everything the view was told.
            assertTrue(shown.toString(), KnownUserApp.waitFor(() -> shown.contains("showActivationSuccess[SN-7, router-pass]")));
            assertTrue(body(router).contains("X_T-ONLINE-DE_SmartHome.Status")); // refused (9005)
            // Each body() call consumes one request in order, so this reads the second one, the
            // retry after the refusal.
            assertTrue(body(router).contains("X_BRADERO-COM_SmartHome.Status"));

            // the activation screen the navigator opens next (GatewayActivationFragment)
            app.gateway.activation.GatewayActivationPresenter activationScreen =
                    (app.gateway.activation.GatewayActivationPresenter) KnownUserApp.provided("gatewayActivationPresenterProvider2");
            app.gateway.activation.GatewayActivationView activationView = view(app.gateway.activation.GatewayActivationView.class);
            activationScreen.bindView(activationView);
            try {
                activationScreen.activateGateway("SN-7", "router-pass");
                // The third recorded request, the one the activation screen sends; it is "none" if
                // nothing arrived within the wait.
                String polled = body(router);
                assertTrue(polled, polled.contains("X_BRADERO-COM_SmartHome.Status"));
            } finally { activationScreen.unbindView(); foundScreen.unbindView(); }
        } finally { router.shutdown(); KnownUserApp.gateway.shutdown(); }
    }

    /**
     * Waits up to 10 seconds for the next unread request and returns its body; a timeout gives
     * "none", which makes the contains checks fail instead of throwing.
     */
    private static String body(MockWebServer router) throws InterruptedException {
        RecordedRequest request = router.takeRequest(10, TimeUnit.SECONDS);
        return request == null ? "none" : request.getBody().readUtf8();
    }

    /** A screen that records what it is told (held here: presenters keep their view weakly). */
    private <V> V view(Class<V> type) {
        // Each proxy call is recorded and answered with null; for example, a call f("SN-7",
        // "router-pass") records "f[SN-7, router-pass]" and a call without arguments records just
        // "f".
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{type},
                (p, m, a) -> { shown.add(m.getName() + (a == null ? "" : Arrays.toString(a))); return null; }));
    }
}
