/*
 * Stores feature flags in memory, keeping boolean, string and double values in three separate maps
 * keyed by flag name. Each typed getter reads only its own map and throws when the name is absent
 * there. has and names look across all three maps. The put overloads choose the map by the type of
 * the value.
 */
package de.meldalio.smarthomeb2c.commons.featureflags.registry;

import de.meldalio.smarthomeb2c.commons.featureflags.exceptions.NoSuchBooleanArgumentException;
import de.meldalio.smarthomeb2c.commons.featureflags.exceptions.NoSuchStringArgumentException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class InMemoryFeatureFlags implements WriteableFeatureFlags {

    /**
     * The three maps are independent, so one name can hold a value in more than one. For example,
     * put("x", true) then put("x", "on") keeps both: is("x") returns true and getString("x")
     * returns "on".
     */
    private final Map<String, Boolean> booleans = new HashMap<>();
    private final Map<String, String> strings = new HashMap<>();
    private final Map<String, Double> doubles = new HashMap<>();


    @Override
    public double getDouble(String name) {
        // A stored null counts the same as a missing key. The null check comes before the return
        // because unboxing a null Double would throw.
        Double doubleValue = doubles.get(name);
        if (doubleValue == null) {
            throw new IllegalArgumentException("unknown key " + name);
        }
        return doubleValue;
    }

    @Override
    public String getString(String name) {
        String stringValue = strings.get(name);
        if (stringValue == null) {
            throw new NoSuchStringArgumentException("unknown key " + name);

        }
        return stringValue;
    }

    @Override
    public boolean has(String name) {
        // True if any of the three maps holds the name, whatever its type.
        return booleans.containsKey(name) || strings.containsKey(name) || doubles.containsKey(name);
    }

    @Override
    public boolean is(String name) {
        Boolean value = booleans.get(name);
        if (value == null) {
            throw new NoSuchBooleanArgumentException("unknown key " + name);
        }
        return value;
    }

    @Override
    public Set<String> names() {
        // A new set on each call, so a name held in several maps appears only once and callers
        // cannot change the maps through it.
        Set<String> result = new HashSet<>();
        result.addAll(booleans.keySet());
        result.addAll(strings.keySet());
        result.addAll(doubles.keySet());
        return result;
    }

    @Override
    public void put(String name, boolean value) {
        booleans.put(name, value);
    }

    @Override
    public void put(String name, String value) {
        strings.put(name, value);
    }

    @Override
    public void put(String name, double value) {
        doubles.put(name, value);
    }
}
