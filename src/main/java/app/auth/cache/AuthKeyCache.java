/*
 * Lazily created shared AuthKey cache: the first getInstance call builds it, and later calls
 * return that same object.
 */
package app.auth.cache;

public final class AuthKeyCache extends KeyedCache<AuthKey> {

    private static AuthKeyCache instance;

    public static AuthKeyCache getInstance() {

        if (instance == null) {
            instance = new AuthKeyCache();
        }

        return instance;
    }
}
