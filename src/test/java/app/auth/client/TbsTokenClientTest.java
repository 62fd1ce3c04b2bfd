/*
 * Tests TbsTokenClient against a local MockWebServer. setUp loads a config whose base URL points
 * at that server and whose other keys supply the form fields the assertions expect. Each test
 * queues canned responses and checks the decoded token or status. form() then reads the recorded
 * requests and checks the POST to /oauth2/tokens and its form fields.
 */
package app.auth.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.auth.ApiResponse;
import app.config3.FullCloudConfig;
import de.meldalio.smarthomeb2c.cloud.authentication.core.exception.TbsAuthenticationException;
import tbs.TokenResponse;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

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
public class TbsTokenClientTest {

    /**
     * A fresh server for each test instance, started in setUp and shut down in tearDown.
     */
    private final MockWebServer tbs = new MockWebServer();
    private TbsTokenClient client;

    @Before
    public void setUp() throws Exception {
        tbs.start();
        // read as CloudProviderModule reads cloud/cloudstorage.rest.properties (not among the assets yet)
        FullCloudConfig config = new FullCloudConfig();
        // The base URL is the mock server's root, so every token request of the client reaches it.
        config.load(new ByteArrayInputStream(("authenticationBaseUrl=" + tbs.url("/") + "\n"
                + "authenticationClientId=app\n"
                + "authenticationOpenIdGrantType=authorization_code\n"
                + "authenticationOpenIdRedirectUri=smarthome://tbs\n"
                + "authenticationOpenIdCodeVerifier=verifier\n"
                + "authenticationHiDriveGrantType=exchange\n"
                + "authenticationHiDriveScope=hidrive\n").getBytes(StandardCharsets.UTF_8)));
        client = new TbsTokenClient(config, null);
    }

    @After
    public void tearDown() throws Exception {
        tbs.shutdown();
    }

    /**
     * Blocks until the next recorded request, checks its request line and returns the body's
     * fields as a set, so field order does not matter; values stay URL-encoded, as the redirect
     * URI shows.
     */
    private Set<String> form() throws InterruptedException {
        RecordedRequest request = tbs.takeRequest();
        assertEquals("POST /oauth2/tokens HTTP/1.1", request.getRequestLine());
        return Set.of(request.getBody().readUtf8().split("&"));
    }

    @Test
    public void theLoginCodeIsExchangedWithItsVerifierAndTheTokenTradedForAHiDriveToken() throws Exception {
        // The server answers in the order responses were queued: the first goes to the code
        // exchange, the second to the token exchange.
        tbs.enqueue(new MockResponse().setBody("{\"access_token\": \"operator\"}"));
        tbs.enqueue(new MockResponse().setBody("{\"access_token\": \"hidrive\"}"));
        ApiResponse<TokenResponse> login = client.fetchOpenIdToken("c0de");
        assertEquals("operator", login.getBody().getAccessToken());
        assertEquals(Set.of("client_id=app", "grant_type=authorization_code", "redirect_uri=smarthome%3A%2F%2Ftbs",
                "code_verifier=verifier", "code=c0de"), form());

        // The access token from the login is sent as access_token together with the exchange grant
        // type and scope.
        assertEquals("hidrive", client.exchangeMagentaTokenForHiDrive("operator").getBody().getAccessToken());
        assertEquals(Set.of("client_id=app", "grant_type=exchange", "scope=hidrive", "access_token=operator"), form());
    }

    @Test
    public void aRefusedCodeComesBackAsItsStatusAndNoConnectionAsAnError() throws Exception {
        tbs.enqueue(new MockResponse().setResponseCode(400).setBody("{}"));
        // A refused code is returned with its HTTP status rather than thrown.
        assertEquals(400, client.fetchOpenIdToken("old").getCode());
        // With the server stopped, the next request cannot connect and must surface as
        // TbsAuthenticationException.
        tbs.shutdown();
        assertThrows(TbsAuthenticationException.class, () -> client.fetchOpenIdToken("c0de"));
    }
}
