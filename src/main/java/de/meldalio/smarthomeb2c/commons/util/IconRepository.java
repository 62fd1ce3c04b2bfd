/*
 * Merges the icon mappings of every injected status source into one map at construction, then
 * answers lookups by icon name from it, falling back to a default drawable for unknown names. The
 * source set is kept for the queries that ask each source again: the list of selectable names and
 * the label for a monitor type.
 */
package de.meldalio.smarthomeb2c.commons.util;

import app.di.devices.MonitorType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IconRepository {
    private final Map<String, IconMapping> iconMap = new HashMap<>();
    private final Set<SmartHomeStatusSource> iconProviders;

    IconRepository(Set<SmartHomeStatusSource> iconProviders) {
        this.iconProviders = iconProviders;
        // Sources are merged in set iteration order, so when two sources share a key the later
        // one's mapping wins.
        for (SmartHomeStatusSource p : iconProviders) {
            iconMap.putAll(p.getDeviceStatuses());
        }
    }

    private int defaultIconResId() {
        return R.drawable.default_icon;
    }

    public List<String> getIconNames() {
        final List<String> iconNames = new ArrayList<>(iconMap.keySet());
        for (SmartHomeStatusSource p : iconProviders) {
            // Every source's monitored device ids are removed from the offered names. The order of
            // what remains follows the HashMap.
            iconNames.removeAll(p.getMonitoredDeviceIds());
        }
        return iconNames;
    }

    public int getIconResId(String iconName) {
        final IconMapping mapping = iconMap.get(iconName);
        if (mapping == null) {
            return defaultIconResId();
        }
        // The huge resource is preferred whenever one is set.
        if (mapping.getHugeResource() == null) {
            return mapping.getResource();
        }

        return mapping.getHugeResource();
    }

    public int getIconTint(String iconName) {
        final IconMapping mapping = iconMap.get(iconName);
        if (mapping != null) {
            return mapping.getResource();
        }

        return defaultIconResId();
    }

    /**
     * Returns the first non-null label in set iteration order, or null when no source knows the
     * type.
     */
    public String getLabelFor(MonitorType monitorValue) {
        for (SmartHomeStatusSource p: iconProviders) {
            final String label = p.getMonitorValue(monitorValue);
            if (label != null) {
                return label;
            }
        }
        return null;
    }
}
