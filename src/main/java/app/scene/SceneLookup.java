/*
 * Static shortcut that returns the AuthKeyCache singleton's entry for the given slot.
 */
package app.scene;

import app.auth.cache.AuthKey;
import app.auth.cache.AuthKeyCache;

public class SceneLookup {
    public static AuthKey lookup(int slot) {
        return AuthKeyCache.getInstance().getEntry(slot);
    }
}
