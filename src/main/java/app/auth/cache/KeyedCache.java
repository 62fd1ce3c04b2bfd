/*
 * Base cache storing entries in a map keyed by an int hash code; looking up an absent code returns
 * null.
 */
package app.auth.cache;

import java.util.HashMap;
import java.util.Map;

public abstract class KeyedCache<T> {

    private Map<Integer, T> entries = new HashMap<>();
    private int counter = 0;

    public T getEntry(int hashcode) {
        return entries.get(hashcode);
    }


}
