/*
 * Base for every dashboard row: shared text fields, a position, and the getType kind that the
 * adapter switches on.
 */
package app.dashboard;

public abstract class DashboardItem {

    public String title     = "";
    public String subtitle  = "";
    public String description = "";
    public int position;

    public enum ItemType {
        SCENE,
        DEVICE,
        HEADER,
        MULTIDEVICE,
        SECONDARY_HEADER,
    }

    public abstract ItemType getType();
}
