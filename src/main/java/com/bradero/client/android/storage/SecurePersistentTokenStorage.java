package com.bradero.client.android.storage;

import com.bradero.client.PersistentTokenStorage;

import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;
import de.meldalio.smarthomeb2c.secure.keystore.storage.SecureKeyValueStorage;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.LogHelper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class persist the tokens on secure storage, i.e., most secure shared preferences.
 */

public class SecurePersistentTokenStorage extends PersistentTokenStorage {

    /**
     * Logger as usual.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SecurePersistentTokenStorage.class);

    /**
     * Logger which is sensitive to release builds.
     */
    private static final Logger SENSITIVE_LOGGER = LogHelper.getLogger(SecurePersistentTokenStorage.class);

    /**
     * Key prefix for the AC-Token.
     */
    private static final String AUTH_TOKEN_ACCESS_KEY = "AUTH_TOKEN_ACCESS";

    /**
     * Key for the RT-Token.
     */
    private static final String AUTH_TOKEN_REFRESH_KEY = "AUTH_TOKEN_REFRESH_KEY";

    /**
     * Key for the E-Token.
     */
    private static final String AUTH_TOKEN_EXPIRES_KEY = "AUTH_TOKEN_EXPIRES_KEY";

    /**
     * The cache for already build OAuth2Token objects.
     */
    private final Map<String, OAuth2Token> cache = new ConcurrentHashMap<String, OAuth2Token>();

    /**
     * Reference to the android shared preferences.
     */
    private final SecureKeyValueStorage secureSharedPreferences;

    /**
     * Construct the object by the given additional information.
     *
     * @param secureSharedPreferences The secure shared preferences
     */
    public SecurePersistentTokenStorage(SecureKeyValueStorage secureSharedPreferences) {
        this.secureSharedPreferences = secureSharedPreferences;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteAllTokens() {
        // The backing store is cleared before the cache, so a load that runs in between can still
        // return a cached token.
        secureSharedPreferences.clear2();
        cache.clear();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteToken(String userId) {
        // The cache entry is removed first. A load in between then falls through to storage, which
        // may still hold the token.
        cache.remove(userId);
        secureSharedPreferences.remove(AUTH_TOKEN_ACCESS_KEY + userId);
        secureSharedPreferences.remove(AUTH_TOKEN_REFRESH_KEY + userId);
        secureSharedPreferences.remove(AUTH_TOKEN_EXPIRES_KEY + userId);
    }

    /**
     * Store a toke for the given user id.
     *
     * @param token The token to be stored on internal storage
     * @param userId The user id for which it should be stored
     */
    @Override
    public void doStoreToken(String userId, OAuth2Token token) {
        // Only the user id is logged here, through the release-sensitive logger.
        SENSITIVE_LOGGER.debug("Logging AC;RT,E-Tokens for {}", userId);


        try {
            // The keys are the prefix constant followed by the user id, e.g. "AUTH_TOKEN_ACCESS" +
            // "u1" gives "AUTH_TOKEN_ACCESSu1".
            secureSharedPreferences.putString2(AUTH_TOKEN_ACCESS_KEY + userId, token.getAccessToken());
            secureSharedPreferences.putString2(AUTH_TOKEN_REFRESH_KEY + userId, token.getRefreshToken());
            // The expiry is stored as epoch milliseconds. A null expiry throws here, and that is
            // caught below.
            secureSharedPreferences.putLong(AUTH_TOKEN_EXPIRES_KEY + userId, token.getExpiresAt().getTime());

        } catch (Exception e) {
            LOGGER.error("error by storing a token into secure storage", e);
        }

        // The token is cached even when the storage write failed, so it stays usable until the
        // process restarts or it is deleted.
        cache.put(userId, token);
    }

    /**
     * Load a token from a backend representation.
     *
     * @param userId The users id
     * @return The token
     */
    @Override
    public OAuth2Token loadToken(String userId) {
        // A null id is rejected here because ConcurrentHashMap.get throws on a null key.
        if (userId == null) {
            return null;
        }
        // first try to read the token from cache
        OAuth2Token token = cache.get(userId);
        if (token != null) {
            return token;
        } else {
            // not in cache, try to build up from android shared preferences
            String accessToken = secureSharedPreferences.getString2(AUTH_TOKEN_ACCESS_KEY + userId, null);
            String refreshToken = secureSharedPreferences.getString2(AUTH_TOKEN_REFRESH_KEY + userId, null);
            long expiresAt = secureSharedPreferences.getLong(AUTH_TOKEN_EXPIRES_KEY + userId, 0L);
            // An expiry of 0 is treated as absent, and any single missing field makes the whole
            // token count as absent.
            if (null == accessToken || null == refreshToken || 0L == expiresAt) {
                // nothing more in preferences
                return null;
            } else {
                // A token rebuilt from storage is not put into the cache, so every cache miss
                // reads storage again.
                return new OAuth2Token(accessToken, refreshToken, new Date(expiresAt));
            }
        }
    }

}
