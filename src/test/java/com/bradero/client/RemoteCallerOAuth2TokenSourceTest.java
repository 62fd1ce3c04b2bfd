/*
 * Checks the OAuth2 token source against a mock token server: the password grant, a refresh that
 * only a matching invalidation triggers, the way refused or locked logins fail, and logout. A new
 * server and a new in-memory token storage are made for each test and the source is wired to both.
 * Tests that need a token already stored write it under the "BACKEND" key the source was given,
 * and the request count on the server shows when a token came from storage rather than from a
 * call.
 */
package com.bradero.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bradero.client.android.storage.SecurePersistentTokenStorage;
import com.bradero.client.exceptions.AuthException;
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;
import de.meldalio.smarthome.gwcomm.oauth2.RemoteCaller;
import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.List;
import java.util.Set;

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
public class RemoteCallerOAuth2TokenSourceTest {

    private final MockWebServer idm = new MockWebServer();
    private PersistentTokenStorage storage;
    private RemoteCallerOAuth2TokenSource source;

    /** The token storage as KeyStoreStorageProvider builds it over its in-memory fallback (its keystore is not in the build yet). */
    public static PersistentTokenStorage tokenStorage() throws Exception {
        // The class is loaded by name and its declared constructor made accessible, so it can be
        // built from this package even if that constructor is not public.
        Constructor<?> fallback = Class.forName("app.keystore.InMemorySecureKeyValueStorage").getDeclaredConstructor();
        fallback.setAccessible(true);
        // The connection test reuses this method so that its token storage is built the same way.
        return new SecurePersistentTokenStorage((SecureKeyValueStorage) fallback.newInstance());
    }

    @Before
    public void setUp() throws Exception {
        idm.start();
        storage = tokenStorage();
        // The last argument is null, and the token URL points at the mock server's "/oauth/token",
        // so every grant this source makes reaches the test.
        source = new RemoteCallerOAuth2TokenSource("BACKEND", storage, idm.url("/oauth/token").toString(),
                new RemoteCaller(new OkHttpClient()), "smarthome", "client", "secret", null);
    }

    @After
    public void tearDown() throws Exception {
        idm.shutdown();
    }

    private static Set<String> form(RecordedRequest request) {
        // The form body is split on "&" into a set, so the assertions do not depend on the order
        // of the fields.
        return Set.of(request.getBody().readUtf8().split("&"));
    }

    @Test
    public void aPasswordLoginPostsTheGrantWithBasicAuthAndKeepsTheToken() throws Exception {
        idm.enqueue(new MockResponse().setBody("{\"access_token\": \"a1\", \"refresh_token\": \"r1\", \"expires_in\": 3600}"));
        source.authorize("user@example.org", "pw");
        RecordedRequest request = idm.takeRequest();
        assertEquals("POST", request.getMethod());
        // The client id and secret go in a fixed Basic Authorization header; they are not sent as
        // a form field.
        assertEquals("Basic Y2xpZW50OnNlY3JldA==", request.getHeader("Authorization"));
        // The "@" in the user name must be percent-encoded, and the redirect uri is not a
        // constructor argument yet still has to be in the form.
        assertEquals(Set.of("grant_type=password", "username=user%40example.org", "password=pw", "scope=smarthome",
                "client_id=client", "redirect_uri=http%3A%2F%2Flocalhost%2Fapp01"), form(request));
        assertEquals("a1", source.getGatewayAccessToken());
        // One request in total: the token read above came from what the login stored, not from a
        // second call.
        assertEquals(1, idm.getRequestCount());
    }

    @Test
    public void onlyTheLastTokenHandedOutMarkedInvalidIsRefreshedKeepingTheRefreshToken() throws Exception {
        storage.storeToken("BACKEND", new OAuth2Token("a1", "r1", new Date(System.currentTimeMillis() + 3_600_000)));
        assertEquals("a1", source.getGatewayAccessToken());
        // "stale" was never handed out, so marking it invalid leaves a1 in place and makes no
        // call.
        source.markTokenAsInvalid("stale");
        assertEquals("a1", source.getGatewayAccessToken());
        assertEquals(0, idm.getRequestCount());

        idm.enqueue(new MockResponse().setBody("{\"access_token\": \"a2\", \"expires_in\": 3600}"));
        // Only the token last handed out, a1, triggers the refresh, and this reply has no
        // refresh_token.
        source.markTokenAsInvalid("a1");
        assertEquals("a2", source.getGatewayAccessToken());
        assertTrue(form(idm.takeRequest()).containsAll(List.of("grant_type=refresh_token", "refresh_token=r1")));
        // A reply without a refresh token keeps the stored r1 and does not clear it.
        assertEquals("r1", storage.loadToken("BACKEND").getRefreshToken());
        assertEquals("a2", source.getGatewayAccessToken());
        // Still one request: the second read of a2 comes from storage.
        assertEquals(1, idm.getRequestCount());
    }

    @Test
    public void refusedCredentialsAndALockedAccountFailApartAndStoreNothing() {
        // With nothing stored and no login, asking for a token throws rather than returning null.
        AuthException none = assertThrows(AuthException.class, () -> source.getGatewayAccessToken());
        assertEquals(AuthException.Type.UNHANDLED_ERROR, none.getType());

        idm.enqueue(new MockResponse().setResponseCode(400).setBody("{\"error\": \"invalid_grant\", \"error_description\": \"Bad credentials\"}"));
        // A 400 invalid_grant with a plain description maps to invalid authentication.
        AuthException refused = assertThrows(AuthException.class, () -> source.authorize("user", "wrong"));
        assertEquals(AuthException.Type.INVALID_AUTHENTICATION, refused.getType());

        idm.enqueue(new MockResponse().setResponseCode(400)
                .setBody("{\"error\": \"invalid_grant\", \"error_description\": \"Account locked temporarily. Delay time [ms]: 30\"}"));
        AuthException locked = assertThrows(AuthException.class, () -> source.authorize("user", "wrong"));
        // The same 400 and error code, but a description saying the account is locked, maps to a
        // different type; so the description text decides between the two.
        assertEquals(AuthException.Type.ACCOUNT_TARPITTED, locked.getType());
        // The 30 in the description comes back as the tarpit value.
        assertEquals(30, locked.getTarpitSeconds());
        // Neither failed login stored a token.
        assertNull(storage.loadToken("BACKEND"));
    }

    @Test
    public void afterLogoutNoTokenIsReportedAlthoughOneWasHandedOutBefore() throws Exception {
        storage.storeToken("BACKEND", new OAuth2Token("a1", "r1", new Date(System.currentTimeMillis() + 3_600_000)));
        assertEquals("a1", source.getGatewayAccessToken());
        // After deleteToken the source stops reporting a token, even though it handed a1 out just
        // before.
        source.deleteToken();
        assertFalse(source.hasGatewayAccessToken());
    }
}
