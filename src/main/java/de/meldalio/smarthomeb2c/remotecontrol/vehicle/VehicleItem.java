/*
 * Immutable row model for the vehicle list: title, optional subtitle text, fallback subtitle
 * resource and icon resource.
 */
package de.meldalio.smarthomeb2c.remotecontrol.vehicle;

public class VehicleItem {

    private final String title;
    /**
     * May be null; the adapter then shows subtitleResId instead.
     */
    private final String subtitle;
    private final int subtitleResId;
    private final int iconResId;

    VehicleItem(String title, String subtitle, int subtitleResId, int iconResId) {
        this.title = title;
        this.subtitle = subtitle;
        this.subtitleResId = subtitleResId;
        this.iconResId = iconResId;
    }

    public int getSubtitleResId() {
        return subtitleResId;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }
}
