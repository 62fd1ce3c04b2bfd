package de.meldalio.smarthomeb2c.commons.ui.listener;

import de.meldalio.smarthomeb2c.commons.widget.WidgetItemType;

/**
 * Callbacks for changes to the set and order of widget items.
 */
public interface WidgetItemListener {
    /** Called when an item is added. */
    public void onItemAdded(String itemId, WidgetItemType type);

    /** Called when an item is removed. */
    public void onItemRemoved(String itemId, WidgetItemType type);

    /** Called when the order of the widget items has changed */
    public void onOrderChanged();
}
