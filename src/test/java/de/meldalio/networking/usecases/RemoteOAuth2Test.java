/*
 * Drives RemoteOAuth2 against a RemoteConnectionContext that records requests and against a token
 * storage built over an in-memory key-value storage. Each test checks the form that each grant
 * type posts and the token left under "BACKEND". The context saves each endpoint and a copy of
 * each form. It then throws the preset failure if one is set; otherwise it returns a token
 * numbered by how many calls it has seen so far.
 */
package de.meldalio.networking.usecases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.bradero.client.PersistentTokenStorage;
import com.bradero.client.RemoteConnectionContext;
import com.bradero.client.android.storage.SecurePersistentTokenStorage;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.types.RemoteMethod;
import com.google.gson.JsonElement;
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;
import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The manifest's BraderoApplication is not in the build yet (build-excludes.txt): a plain Application hosts this test.
@Config(application = android.app.Application.class)
public class RemoteOAuth2Test {

    /**
     * These lists are filled by the context in call order and compared whole by the first test.
     */
    private final List<String> endpoints = new ArrayList<>();
    private final List<Map<String, String>> forms = new ArrayList<>();
    /**
     * The failure starts as null, so calls succeed. A test sets it to make every later token
     * request throw.
     */
    private AuthException failure;

    // The program's OkHttpClientConnectionContext is not in the build yet: a stand-in records the token requests.
    private final RemoteConnectionContext context = new RemoteConnectionContext() {
        @Override
        public OAuth2Token refreshTokenFromRemoteOAuthProvider(String endpoint, Map<String, String> form) throws AuthException {
            endpoints.add(endpoint);
            // The form is copied so the recorded map cannot change if the caller alters or reuses
            // its own map.
            forms.add(new HashMap<>(form));
            if (failure != null) {
                throw failure;
            }
            // The nth call returns access token "a<n>" and refresh token "r<n>", valid for an
            // hour. For example, the second call gives a2 and r2.
            return new OAuth2Token("a" + forms.size(), "r" + forms.size(), new Date(System.currentTimeMillis() + 3_600_000));
        }

        @Override
        public JsonElement callServiceGatewayRemote(String id, String resource, RemoteMethod method) {
            // These tests expect no service calls; reaching this method fails the test.
            throw new UnsupportedOperationException();
        }
    };

    private PersistentTokenStorage storage;
    private RemoteOAuth2 oauth;

    @Before
    public void setUp() throws Exception {
        // the token storage as KeyStoreStorageProvider builds it over its in-memory fallback (its keystore is not in the build yet)
        Constructor<?> fallback = Class.forName("app.keystore.InMemorySecureKeyValueStorage").getDeclaredConstructor();
        fallback.setAccessible(true);
        // The storage is loaded by class name and its declared no-arg constructor is made
        // accessible. Because @Before runs before each test, every test starts with a new, empty
        // storage.
        storage = new SecurePersistentTokenStorage((SecureKeyValueStorage) fallback.newInstance());
        // The arguments are the token endpoint, the scope, the client id, the recording context
        // and the storage that receives the tokens.
        oauth = new RemoteOAuth2("https://idm/token", "smarthome", "app", context, storage);
    }

    @Test
    public void eachGrantSendsItsOwnFieldsAndStoresTheBackendToken() throws Exception {
        oauth.login("user", "pw");
        oauth.login("c0de");
        oauth.refresh(storage.loadToken("BACKEND"));
        assertEquals(List.of("https://idm/token", "https://idm/token", "https://idm/token"), endpoints);
        // Every grant sends this scope, the fixed redirect_uri and the client_id, and adds its own
        // grant_type and credential fields.
        Map<String, String> common = Map.of("scope", "smarthome", "redirect_uri", "http://localhost/app01", "client_id", "app");
        Map<String, String> password = new HashMap<>(common);
        password.putAll(Map.of("grant_type", "password", "username", "user", "password", "pw"));
        Map<String, String> code = new HashMap<>(common);
        code.putAll(Map.of("grant_type", "authorization_code", "code", "c0de"));
        Map<String, String> refresh = new HashMap<>(common);
        refresh.putAll(Map.of("grant_type", "refresh_token", "refresh_token", "r2"));
        // The order matters: password first, then authorization code, then refresh.
        assertEquals(List.of(password, code, refresh), forms);
        // The third token, from the refresh, replaced the stored one.
        assertEquals("a3", storage.loadToken("BACKEND").getAccessToken());
    }

    @Test
    public void aRefusedLoginKeepsTheStoredToken() throws Exception {
        oauth.login("user", "pw");
        // The failure is set only after the first login has succeeded, so only the second login
        // throws.
        failure = new AuthException(AuthException.Type.INVALID_AUTHENTICATION, "bad", 0);
        assertThrows(AuthException.class, () -> oauth.login("user", "wrong"));
        // The refused login stored nothing, and the first login's token a1 is still there.
        assertEquals("a1", storage.loadToken("BACKEND").getAccessToken());
    }
}
