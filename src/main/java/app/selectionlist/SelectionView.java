package app.selectionlist;

import java.util.List;

import app.automation.trigger.TriggerView;
import app.ui.listeners.Dismissable;
import app.devices.values.Refreshable;
import app.items.ListItem;

import trigger.mapping.AutomationEditListener;
import trigger.mapping.TextChangedListener;

/**
 * Also receives text, dismiss, refresh and edit callbacks from the screen.
 */
public interface SelectionView extends TriggerView, TextChangedListener, Dismissable, Refreshable, AutomationEditListener {

    /**
     * Show the selection screen.
     */
    void showSelection();

    /**
     * Show the items.
     *
     * @param items triggers to show
     */
    void showItemList(List<ListItem> items);

    /**
     * Handle no trigger case.
     */
    void showEmptyState();


}
