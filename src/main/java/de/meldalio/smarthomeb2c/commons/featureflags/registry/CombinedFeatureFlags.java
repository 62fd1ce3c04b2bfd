/*
 * Read-only view over an ordered array of FeatureFlags sources in which the first source that has
 * a key answers for it, so earlier sources override later ones. For example, with sources
 * [profile, defaults], a key present in both is read from profile. Looking up a key no source has
 * throws. names() returns the union of all sources' keys. setFeatureFlags swaps the whole array in
 * one volatile write, so readers see either the old or the new order.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import de.meldalio.smarthomeb2c.commons.featureflags.FeatureFlags;
import de.meldalio.smarthomeb2c.commons.featureflags.exceptions.NoSuchBooleanArgumentException;
import de.meldalio.smarthomeb2c.commons.featureflags.exceptions.NoSuchStringArgumentException;

import java.util.HashSet;
import java.util.Set;

public class CombinedFeatureFlags implements FeatureFlags {

    private volatile FeatureFlags[] featureFlags;

    public CombinedFeatureFlags(FeatureFlags... featureFlags) {
        this.featureFlags = featureFlags;
    }

    @Override
    @SuppressWarnings("java:S3655") // we check before calling get*()
    public double getDouble(String key) {
        for (FeatureFlags f : featureFlags) {
            if (f.has(key)) {
                return f.getDouble(key);
            }
        }
        throw new IllegalArgumentException("Unknown key " + key);
    }

    @Override
    @SuppressWarnings("java:S3655") // we check has() before calling get*()
    public synchronized String getString(String key) {
        for (FeatureFlags f : featureFlags) {
            if (f.has(key)) {
                return f.getString(key);
            }
        }
        throw new NoSuchStringArgumentException("Unknown key " + key);
    }

    @Override
    public synchronized boolean has(String name) {
        for (FeatureFlags f : featureFlags) {
            if (f.has(name)) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("java:S3655") // we check has() before calling is()
    public synchronized boolean is(String key) {
        for (FeatureFlags f : featureFlags) {
            if (f.has(key)) {
                return f.is(key);
            }
        }
        throw new NoSuchBooleanArgumentException("Unknown key " + key);
    }

    /**
     * Keys held by several sources appear once, and every call builds a new set.
     */
    @Override
    public Set<String> names() {
        Set<String> names = new HashSet<>();
        for (FeatureFlags f: featureFlags) {
            names.addAll(f.names());
        }
        return names;
    }

    /**
     * Replaces the lookup order in a single assignment. The passed array is kept as given, not
     * copied.
     */
    public void setFeatureFlags(FeatureFlags[] featureFlags) {
        this.featureFlags = featureFlags;
    }
}
