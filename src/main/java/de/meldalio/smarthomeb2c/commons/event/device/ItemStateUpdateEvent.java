package de.meldalio.smarthomeb2c.commons.event.device;

/**
 * An item at the gateway reported a new state.
 */
public class ItemStateUpdateEvent {
    private final String itemUid;
    private final String state;

    public ItemStateUpdateEvent(String itemUid, String state) {
        this.itemUid = itemUid;
        this.state = state;
    }

    public String getItemUid() {
        return itemUid;
    }

    public String getState() {
        return state;
    }
}
