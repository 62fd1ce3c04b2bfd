/*
 * Holds one recommended action: a display name, an icon string and the devices it targets, read
 * through getters only.
 */
package de.meldalio.smarthome.android.data.automations.recommendations;

import java.util.List;

public class RecommendationAction {

    private List<RecommendationDevice> device;
    private String icon;
    private String name;

    /**
     * Returns the list held in the field named device.
     */
    public List<RecommendationDevice> getDevices() {
        return device;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
