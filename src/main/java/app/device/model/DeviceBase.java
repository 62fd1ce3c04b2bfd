package app.device.model;

/**
 *
 * Base class of all persisted device entities, holding the id and the
 * pinned flag.
 *
 */

public abstract class DeviceBase {

    protected Long id;
    protected boolean pinned;

    public boolean isPinned() {
        return pinned;
    }

    /**
     * The id is a Long, so null means no id has been assigned yet.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }
}
