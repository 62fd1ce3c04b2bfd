/*
 * Named, labelled group of device models with a sort order; DeviceGroupComparator orders groups by
 * that order first and then by label.
 */
package de.meldalio.smarthome.android.data.remotecontrol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DeviceGroup {
    private List<DeviceModel> devices = new ArrayList<>();
    private String name;
    private String label;
    /**
     * Defaults to Integer.MAX_VALUE, so a group that never gets an order sorts after every group
     * that has one.
     */
    private Integer sortOrder = Integer.MAX_VALUE;

    public void addDevice(DeviceModel device) {
        devices.add(device);
    }

    /**
     * Sorts the backing list in place and returns that list, not a copy, so callers see and can
     * change the group's own list.
     */
    public List<DeviceModel> getSortedDevices() {
        Collections.sort(devices, new DeviceModel.DeviceModelComparator());
        return devices;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public void removeDevice(DeviceModel device) {
        // Removes the first element that is equal to device by equals; nothing happens if no such
        // element is present.
        devices.remove(device);
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    static Integer readSortOrder(DeviceGroup device) {
        return device.sortOrder;
    }

    static class DeviceGroupComparator implements Comparator<DeviceGroup> {

        @Override
        public int compare(DeviceGroup group1, DeviceGroup group2) {
            // Integer.compare keeps the right sign even when the values are far apart.
            // A null sortOrder throws during unboxing.
            int order = Integer.compare(readSortOrder(group1), readSortOrder(group2));
            if (order == 0) {
                String label1 = group1.getLabel();
                String label2 = group2.getLabel();
                // If either label is null the result stays 0. For example, two groups with order 5
                // and labels null and "Kitchen" compare as equal.
                if (label1 != null && label2 != null) {
                    order = label1.compareTo(label2);
                }
            }
            return order;
        }
    }
}
