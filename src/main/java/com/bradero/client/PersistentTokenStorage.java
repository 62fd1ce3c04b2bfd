/*
 * Base for token persistence that notifies per-key listeners whenever a token is stored.
 * Subclasses supply the storage itself through doStoreToken, loadToken and the delete methods,
 * while storeToken is the public write path. Keys such as LOCAL and BACKEND select which listeners
 * hear about a change. All listener bookkeeping and notification run while holding the map's
 * monitor.
 */
package com.bradero.client;

import de.meldalio.smarthome.gwcomm.entities.OAuth2Token;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class PersistentTokenStorage {

    public static final String LOCAL_TOKEN_KEY = "LOCAL";
    public static final String BACKEND_TOKEN_KEY = "BACKEND";

    private final Map<String, Collection<TokenChangedListener>> listeners = new HashMap<>();

    public interface TokenChangedListener {
        void tokenHasChanged(String threadKey, OAuth2Token newToken);
    }

    /**
     * Callbacks run inside the lock, so a slow listener delays registration and notifications for
     * every key.
     */
    private void notifyListeners(String key, OAuth2Token newToken) {
        synchronized (listeners) {
            Collection<TokenChangedListener> gwlisteners = listeners.get(key);
            if (gwlisteners != null) {
                for (TokenChangedListener listener : gwlisteners) {
                    listener.tokenHasChanged(key, newToken);
                }
            }
        }
    }

    /**
     * The same listener registered twice is kept twice and notified twice.
     */
    public void registerListener(String key, TokenChangedListener listener) {
        synchronized (listeners) {
            Collection<TokenChangedListener> gwlisteners = listeners.get(key);
            if (gwlisteners == null) {
                gwlisteners = new ArrayList<>();
                listeners.put(key, gwlisteners);
            }
            gwlisteners.add(listener);
        }
    }

    /**
     * Throws only when the key was never registered; removing an unknown listener from a known key
     * does nothing.
     */
    public void unregisterListener(String key, TokenChangedListener listener) {
        synchronized (listeners) {
            Collection<TokenChangedListener> gwlisteners = listeners.get(key);
            if (gwlisteners == null) {
                throw new IllegalArgumentException("no listeners registered for gw " + key);
            }
            gwlisteners.remove(listener);
        }
    }

    /**
     * Stores first, then notifies; if doStoreToken throws, listeners are not notified. Deletions
     * never notify.
     */
    public void storeToken(String key, OAuth2Token newToken) {
        doStoreToken(key, newToken);
        notifyListeners(key, newToken);
    }

    public abstract void deleteToken(String key);

    public abstract void deleteAllTokens();

    protected abstract void doStoreToken(String key, OAuth2Token newToken);

    public abstract OAuth2Token loadToken(String key);
}
