/*
 * Describes a component by an int icon, a name, an optional parent type and a list of device
 * types. Equality and hashing look only at the device type list. So two components with different
 * names or icons but the same list count as one in a HashSet.
 */
package de.meldalio.smarthome.android.data.automations.recommendations;

import de.meldalio.networking.enums.DeviceType;

import java.util.List;
import java.util.Objects;

public class RecommendationComponent {

    private int icon;
    private String name;
    private String parentType;
    private List<DeviceType> deviceTypes;

    /**
     * Leaves parentType null; the four-argument constructor is the one that sets it.
     */
    public RecommendationComponent(int icon, String name, List<DeviceType> deviceTypes) {
        this.icon = icon;
        this.name = name;
        this.deviceTypes = deviceTypes;
    }

    public RecommendationComponent(int icon, String name, List<DeviceType> deviceTypes, String parentType) {
        this.icon = icon;
        this.name = name;
        this.deviceTypes = deviceTypes;
        this.parentType  = parentType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RecommendationComponent that = (RecommendationComponent) o;
        // List equality follows element order, so [A, B] and [B, A] differ; two components whose
        // lists are both null are equal.
        return Objects.equals(deviceTypes, that.deviceTypes);
    }

    public List<DeviceType> getDeviceTypes() {
        return deviceTypes;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getParentType() {
        return parentType;
    }

    /**
     * This hash looks only at deviceTypes, matching equals, so equal components get equal
     * hashes in hash-based sets and maps.
     */
    @Override
    public int hashCode() {
        return Objects.hash(deviceTypes);
    }
}
