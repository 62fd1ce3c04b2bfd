package de.meldalio.smarthome.android.data.remotecontrol;

/**
 * One row of a device menu: its subtitle text, its type (0 to 5 name a fixed title, any other
 * value is the icon's drawable id) and its id. A row is enabled until set otherwise.
 */
public class MenuItem2 {

    private final String subtitle;
    private final int type;
    private final long id;
    private boolean enabled = true;

    public MenuItem2(String subtitle, int type, long id) {
        this.subtitle = subtitle;
        this.type = type;
        this.id = id;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getType() {
        return type;
    }

    public long getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
