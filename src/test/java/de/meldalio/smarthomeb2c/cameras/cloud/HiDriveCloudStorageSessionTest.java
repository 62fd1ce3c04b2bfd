/*
 * Checks how HiDriveCloudStorageSession signs in, using a relayed gateway and two MockWebServer
 * hosts. The gateway hands over a username and an operator token, the REST authentication client
 * exchanges that token at the tbs host, and the session trades the result for a HiDrive token that
 * it stores under the account hi_drive. Logout must drop that account and the username. A HiDrive
 * refusal must leave checkSession false with no account stored. The session, the authentication
 * client and the test share one TokenStore, through which the stored account is read back.
 */
package de.meldalio.smarthomeb2c.cameras.cloud;

import static org.junit.Assert.*;

import accounts.AccountStore;
import app.cloud.CloudProviderModule;
import app.config3.FullCloudConfig;
import app.token.TokenStore;
import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;
import interceptor.InterceptorConfig;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.*;
import okhttp3.mockwebserver.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import relay.GatewayRelay;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HiDriveCloudStorageSessionTest {

    @Test
    public void theGatewaysOperatorTokenBecomesAHiDriveSessionARefusedSessionIsNotSignedInAndLogoutForgetsIt() throws Exception {
        // The relay and both servers are closed in reverse order when the try block ends, also
        // when an assertion fails.
        try (GatewayRelay gateway = new GatewayRelay("gw-1"); MockWebServer tbs = new MockWebServer(); MockWebServer hidrive = new MockWebServer()) {
            FullCloudConfig config = new FullCloudConfig(); // as cloud/cloudstorage.rest.properties is read, with the hosts of this test
            // Only the keys the two exchanges read are set, and both base URLs point at the mock
            // servers; the HiDrive grant type given here differs from the one the HiDrive request
            // is expected to carry.
            config.load(new ByteArrayInputStream(("authenticationBaseUrl=" + tbs.url("/") + "\nauthenticationClientId=app\n"
                    + "authenticationHiDriveGrantType=exchange\nauthenticationHiDriveScope=hidrive\nauthenticationHiDriveClientId=hd-app\n"
                    + "authenticationHiDriveClientSecret=s3cret\nauthenticationHidriveIdmBaseUrl=" + hidrive.url("/") + "\n").getBytes(StandardCharsets.UTF_8)));
            TokenStore tokens = new TokenStore();
            InterceptorConfig noInterceptors = new InterceptorConfig() {
                @Override public List<okhttp3.Interceptor> getInterceptors() { return List.of(); }
                @Override public List<okhttp3.Interceptor> getNetworkInterceptors() { return List.of(); }
            };
            Map<String, Object> keyStore = new HashMap<>(); // the device key store, which Robolectric lacks
            // Every method whose name starts with put stores its second argument under its first;
            // any other call returns the stored value or, if none, its second argument as the
            // default.
            SecureKeyValueStorage storage = (SecureKeyValueStorage) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SecureKeyValueStorage.class},
                    (p, m, a) -> m.getName().startsWith("put") ? keyStore.put((String) a[0], a[1]) : keyStore.getOrDefault((String) a[0], a[1]));
            // as AppModule.provideAuthenticationClient and provideCloudStorageSession join them without the new-cloud flag
            HiDriveCloudStorageSession session = new HiDriveCloudStorageSession(gateway.facade, storage,
                    CloudProviderModule.createRestAuthenticationClient(config, tokens, noInterceptors), config, tokens, null);

            signIn(gateway, tbs, "tbs-1");
            // Queued before checkSession because the HiDrive request is made inside that call.
            hidrive.enqueue(new MockResponse().setBody("{\"access_token\": \"hd-1\", \"refresh_token\": \"hr-1\", \"expires_in\": 3600}"));
            assertTrue(session.checkSession());
            assertEquals("anna@example.org", session.getUsername());
            assertTrue(Set.of(tbs.takeRequest().getBody().readUtf8().split("&")).contains("access_token=operator-1")); // the gateway's token
            RecordedRequest login = hidrive.takeRequest();
            assertEquals("POST /oauth2/token HTTP/1.1", login.getRequestLine());
            // Compared as sets, so the order of the form fields does not matter; the tbs token
            // queued by signIn is sent as compact_token.
            assertEquals(Set.of("compact_token=tbs-1", "client_id=hd-app", "client_secret=s3cret", "grant_type=compact_token"),
                    Set.of(login.getBody().readUtf8().split("&")));
            AccountStore accounts = tokens.getAccountStore();
            assertEquals("hd-1", accounts.getAccount("hi_drive").getAccessToken());
            assertTrue(session.isLoggedIn());

            session.logout();
            assertTrue(session.isLoggedOut() && accounts.getAccount("hi_drive") == null && session.getUsername().isEmpty());

            signIn(gateway, tbs, "tbs-2");
            // A 401 with an empty JSON body is the refusal.
            hidrive.enqueue(new MockResponse().setResponseCode(401).setBody("{}"));
            assertFalse(session.checkSession()); // HiDrive refused the session
            assertNull(accounts.getAccount("hi_drive"));
        }
    }

    /**
     * Queues the two gateway answers the session reads, the username first, and one tbs token
     * response, so each call supplies exactly one sign-in; tbsToken tells the two sign-ins apart.
     */
    private static void signIn(GatewayRelay gateway, MockWebServer tbs, String tbsToken) {
        gateway.answer("result", "{\"state\": \"ok\", \"result\": {\"username\": \"anna@example.org\"}}");
        gateway.answer("result", "{\"state\": \"ok\", \"result\": {\"telekom_access_token_qiviconmagenta\": \"operator-1\"}}");
        tbs.enqueue(new MockResponse().setBody("{\"access_token\": \"" + tbsToken + "\", \"refresh_token\": \"r1\", \"expires_in\": 3600}"));
    }
}
