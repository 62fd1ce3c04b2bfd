/*
 * Wraps one Item set in the constructor; the final reference never changes, and null is not
 * rejected.
 */
package de.meldalio.smarthomeb2c.commons.event.device;

import app.command.Item;

public class ItemUpdatedEvent {
    private final Item item;

    public ItemUpdatedEvent(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
