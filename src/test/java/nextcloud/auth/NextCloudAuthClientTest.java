/*
 * Tests NextCloudAuthClient against two MockWebServers, one as the login host and one as the cloud
 * host. Their URLs reach the client through a CloudConfig loaded from properties text. The tests
 * check the token exchange request and its form body, the app-password fetch with bearer token and
 * OCS header, how an error status and a refused connection come back, and that deleting an app
 * password goes only to the cloud host. JUnit makes a new instance for each test, so each test
 * gets fresh servers, which setUp starts and tearDown shuts.
 */
package nextcloud.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.api3.ApiResult;
import app.api3.OcsResponse;
import app.config3.CloudConfig;
import de.meldalio.smarthomeb2c.cloud.authentication.webdav.client.exception.WebDavAuthenticationException;
import nextcloud.NextCloudTokenResponse;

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
public class NextCloudAuthClientTest {

    private final MockWebServer login = new MockWebServer();
    private final MockWebServer cloud = new MockWebServer();
    private NextCloudAuthClient client;

    @Before
    public void setUp() throws Exception {
        login.start();
        cloud.start();
        // read as CloudProviderModule reads cloud/cloudstorage.webdav.properties, with the hosts of this test
        CloudConfig config = new CloudConfig();
        // url("/") gives each server's base URL with a trailing slash; the client id, grant type
        // and redirect URI given here come back in the token form.
        config.load(new ByteArrayInputStream(("authenticationBaseUrl=" + login.url("/") + "\n"
                + "magentaCloudBaseUrl=" + cloud.url("/") + "\n"
                + "authenticationClientId=app\n"
                + "authenticationOpenIdGrantType=authorization_code\n"
                + "authenticationOpenIdRedirectUri=smarthome://cloud\n").getBytes(StandardCharsets.UTF_8)));
        client = new NextCloudAuthClient(config, null);
    }

    @After
    public void tearDown() throws Exception {
        login.shutdown();
        cloud.shutdown();
    }

    @Test
    public void theLoginCodeIsExchangedForATokenAtTheLoginHost() throws Exception {
        login.enqueue(new MockResponse().setBody("{\"access_token\": \"t1\", \"refresh_token\": \"r1\", \"expires_in\": 60}"));
        // The call returns an ApiResult carrying the HTTP status code and the parsed body.
        ApiResult<NextCloudTokenResponse> result = client.fetchOpenIdToken("c0de");
        assertEquals(200, result.getCode());
        assertEquals("t1", result.getValue().getAccessToken());
        RecordedRequest request = login.takeRequest();
        // The request line shows the method, path and protocol at once: a POST to /oauth2/tokens
        // on the login host.
        assertEquals("POST /oauth2/tokens HTTP/1.1", request.getRequestLine());
        // Compared as a set of key=value pairs, so the order of the form fields does not matter;
        // the redirect URI arrives URL-encoded, with its colon and slashes escaped.
        assertEquals(Set.of("grant_type=authorization_code", "client_id=app", "redirect_uri=smarthome%3A%2F%2Fcloud", "code=c0de"),
                Set.of(request.getBody().readUtf8().split("&")));
    }

    @Test
    public void theAppPasswordIsFetchedFromTheCloudHostWithTheBearerToken() throws Exception {
        cloud.enqueue(new MockResponse().setBody("{\"ocs\": {\"meta\": {\"status\": \"ok\"}, \"data\": {\"apppassword\": \"pw1\"}}}"));
        ApiResult<OcsResponse> result = client.fetchAppPassword("t1");
        // The password sits under ocs.data.apppassword in the JSON and is read back through
        // getAppPassword.
        assertEquals("pw1", result.getValue().getOcs().getData().getAppPassword());
        RecordedRequest request = cloud.takeRequest();
        assertEquals("/ocs/v1.php/core/getapppassword", request.getPath());
        assertEquals("Bearer t1", request.getHeader("Authorization"));
        // Both the bearer token and the OCS-APIRequest header go with the request.
        assertEquals("true", request.getHeader("OCS-APIRequest"));
    }

    @Test
    public void anErrorStatusIsReturnedAndAFailedConnectionIsThrown() throws Exception {
        login.enqueue(new MockResponse().setResponseCode(401).setBody("{}"));
        ApiResult<NextCloudTokenResponse> refused = client.fetchOpenIdToken("old");
        assertEquals(401, refused.getCode());
        // A 401 is not thrown: the result carries the status code and a null value, although a
        // body was sent.
        assertNull(refused.getValue());
        login.shutdown();
        // With the login server shut, the connection itself fails, and that failure surfaces as
        // WebDavAuthenticationException instead of a result.
        assertThrows(WebDavAuthenticationException.class, () -> client.fetchOpenIdToken("c0de"));
    }

    @Test
    public void theAppPasswordIsDeletedAtTheCloudHostThatIssuedIt() throws Exception {
        cloud.enqueue(new MockResponse().setResponseCode(200));
        // The two arguments become the credentials of a Basic Authorization header on the DELETE.
        client.deleteAppPassword("a", "b");
        RecordedRequest request = cloud.takeRequest();
        assertEquals("DELETE /ocs/v1.php/core/apppassword HTTP/1.1", request.getRequestLine());
        assertEquals("Basic YTpi", request.getHeader("Authorization"));
        // The login server received nothing: the delete goes to the cloud host alone.
        assertEquals(0, login.getRequestCount());
    }
}
