/*
 * List entry for one device row. It carries a title, description and summary from the constructor,
 * plus an icon, a count and an extra subtitle set later, and it always reports the device view
 * type.
 */
package app.device2;

import android.graphics.Bitmap;

import app.items.ListItem;
import app.items.ViewType;

public class DeviceViewItem extends ListItem {

    /**
     * The icon and count are not constructor arguments: the icon stays null and the count stays 0
     * until their setters run.
     */
    private Bitmap icon;
    private String title;
    private String description;
    private String summary;
    private String subtitle;
    private int count;

    public DeviceViewItem(String title, String description, String summary) {
        super();
        this.title = title;
        this.description = description;
        this.summary = summary;
    }

    /**
     * Returns the description passed to the constructor, not the value stored by setSubtitle,
     * which is read through getSubtitle3.
     */
    @Override
    public String getSubtitle() {
        return description;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public ViewType getViewType() {
        return ViewType.DEVICE_VIEW_TYPE;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public int getCount() {
        return count;
    }

    public String getSummary() {
        return summary;
    }

    public String getSubtitle3() {
        return subtitle;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Writes the field that getSubtitle3 returns and leaves getSubtitle, which returns the
     * description, unchanged.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

}
