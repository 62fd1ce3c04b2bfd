/*
 * Keeps profiles by name, plus a separate set of names, in two static synchronized collections, so
 * every ProfileCache instance reads and writes the same data. Profiles go in through putProfile
 * and out through getProfile; the name set is managed on its own and nothing here keeps it in step
 * with the map, apart from clearAll emptying both.
 */
package app.alarm;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProfileCache {

    private static final Map<String, AlarmSystemProfile> profiles = Collections.synchronizedMap(new HashMap<>());
    private static final Set<String> names = Collections.synchronizedSet(new HashSet<>());

    @SuppressWarnings("unused")
    public void putProfile(AlarmSystemProfile profile) {
        if (profile == null || profile.getName() == null || profile.getName().isEmpty()) {
            throw new IllegalArgumentException("Null or nameless profiles cannot be cached");
        }
        // A second profile with the same name replaces the first.
        profiles.put(profile.getName(), profile);
    }

    @SuppressWarnings("unused")
    public void addName(String name) {
        names.add(name);
    }

    /**
     * Clear and addAll run under the set's lock, so another thread never sees the set empty or
     * partly filled in between.
     */
    public void replaceNames(List<String> names) {
        synchronized (ProfileCache.names) {
            ProfileCache.names.clear();
            ProfileCache.names.addAll(names);
        }
    }

    @SuppressWarnings("unused")
    public void clearAll() {
        // Each collection is cleared under its own lock, one after the other, so another thread
        // may see profiles gone while names remain.
        synchronized (profiles) {
            profiles.clear();
        }

        synchronized (names) {
            names.clear();
        }
    }

    @SuppressWarnings("unused")
    public AlarmSystemProfile getProfile(String name) {
        // A null or empty name returns null without a lookup.
        if (TextUtils.isEmpty(name) || profiles.isEmpty()) {
            return null;
        }

        return profiles.get(name);
    }

    @SuppressWarnings({"unused", "java:S1168"})
    public List<String> getNames() {
        // Returns a new list that callers may change freely; its order follows HashSet iteration
        // and is not defined.
        return new ArrayList<>(names);
    }

    @SuppressWarnings({"unused", "java:S2301"})
    public boolean containsName(String name) {
        return names.contains(name);
    }

    public void removeName(String name) {
        synchronized (names) {
            names.remove(name);
        }
    }
}
