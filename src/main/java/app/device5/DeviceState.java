/*
 * Mutable holder for a title and two flags; the fields start as null and false until set, and only
 * the title and visible flag can be read back.
 */
package app.device5;

public class DeviceState {

    private String title;

    private boolean visible;

    private boolean active;

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
