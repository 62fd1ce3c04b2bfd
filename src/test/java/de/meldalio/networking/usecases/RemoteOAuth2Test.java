package de.meldalio.networking.usecases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.bradero.client.PersistentTokenStorage;
import com.bradero.client.RemoteConnectionContext;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.types.RemoteMethod;
import com.google.gson.JsonElement;
import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class RemoteOAuth2Test {

    private final List<String> endpoints = new ArrayList<>();
    private final List<Map<String, String>> forms = new ArrayList<>();
    private final Map<String, OAuth2Token> stored = new HashMap<>();
    private AuthException failure;

    // The program's OkHttpClientConnectionContext is not in the build yet: a stand-in records the token requests.
    private final RemoteConnectionContext context = new RemoteConnectionContext() {
        @Override
        public OAuth2Token refreshTokenFromRemoteOAuthProvider(String endpoint, Map<String, String> form) throws AuthException {
            endpoints.add(endpoint);
            forms.add(new HashMap<>(form));
            if (failure != null) {
                throw failure;
            }
            return new OAuth2Token("a" + forms.size(), "r" + forms.size(), null);
        }

        @Override
        public JsonElement callServiceGatewayRemote(String id, String resource, RemoteMethod method) {
            throw new UnsupportedOperationException();
        }
    };

    // The program's keystore-backed storage is not in the build yet: a map stands in.
    private final PersistentTokenStorage storage = new PersistentTokenStorage() {
        @Override public void deleteToken(String key) { stored.remove(key); }
        @Override public void deleteAllTokens() { stored.clear(); }
        @Override protected void doStoreToken(String key, OAuth2Token token) { stored.put(key, token); }
        @Override public OAuth2Token loadToken(String key) { return stored.get(key); }
    };

    private final RemoteOAuth2 oauth = new RemoteOAuth2("https://idm/token", "smarthome", "app", context, storage);

    @Test
    public void eachGrantSendsItsOwnFieldsAndStoresTheBackendToken() throws Exception {
        oauth.login("user", "pw");
        oauth.login("c0de");
        oauth.refresh(stored.get("BACKEND"));
        assertEquals(List.of("https://idm/token", "https://idm/token", "https://idm/token"), endpoints);
        Map<String, String> common = Map.of("scope", "smarthome", "redirect_uri", "http://localhost/app01", "client_id", "app");
        Map<String, String> password = new HashMap<>(common);
        password.putAll(Map.of("grant_type", "password", "username", "user", "password", "pw"));
        Map<String, String> code = new HashMap<>(common);
        code.putAll(Map.of("grant_type", "authorization_code", "code", "c0de"));
        Map<String, String> refresh = new HashMap<>(common);
        refresh.putAll(Map.of("grant_type", "refresh_token", "refresh_token", "r2"));
        assertEquals(List.of(password, code, refresh), forms);
        assertEquals("a3", stored.get("BACKEND").getAccessToken());
    }

    @Test
    public void aRefusedLoginKeepsTheStoredToken() throws Exception {
        oauth.login("user", "pw");
        failure = new AuthException(AuthException.Type.INVALID_AUTHENTICATION, "bad", 0);
        assertThrows(AuthException.class, () -> oauth.login("user", "wrong"));
        assertEquals("a1", stored.get("BACKEND").getAccessToken());
        assertEquals(1, stored.size());
    }
}
