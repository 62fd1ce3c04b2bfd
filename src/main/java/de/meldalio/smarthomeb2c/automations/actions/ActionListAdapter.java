/*
 * Selection list adapter for choosing automation actions. Each item is classified by fixed
 * identifiers: the message device and the duration and delay items by name, the heating profile
 * and scene items by subtitle, and everything else as a plain device. Toggling an item and
 * selecting a page are routed to a different AutomationListener method for each class. The
 * injected item hooks rewrite the visible and filtered lists in iteration order. The owning
 * fragment pushes changes in through applyItemUpdate and clearMessageDeviceSelection.
 */
package de.meldalio.smarthomeb2c.automations.actions;

import androidx.viewbinding.ViewBinding;

import app.automation2.AutomationListener;
import app.items.ListItem;
import app.remote.scene.DeviceListItem;
import app.remotecontrol.adapters.ActionItemHook;
import app.selectionlist.SelectionListAdapter;
import app.ui.adapter.BaseViewHolder;
import de.meldalio.smarthomeb2c.commons.view.PageSelectionListener;
import trigger.mapping.IndexChangedListener;
import trigger.mapping.TextChangedListener;
import viewholders.MessageItemViewHolder;

import java.util.List;
import java.util.Set;

/**
 * A delegating selection adapter.
 */

public class ActionListAdapter extends SelectionListAdapter {

    /**
     * Receives the per-item callbacks; the text listener goes to the superclass instead. May be
     * null, in which case the callbacks are skipped but rows are still redrawn.
     */
    private final AutomationListener actionListener;
    /**
     * Fixed for the adapter's lifetime and passed unchanged to every page-selection callback.
     */
    private final boolean offState;
    /**
     * May be null, meaning no hooks; with a null or empty set both lists pass through unchanged.
     */
    private final Set<ActionItemHook> extraHooks;

    ActionListAdapter(TextChangedListener actionListener, AutomationListener listener, boolean offState, Set<ActionItemHook> extraHooks) {
        super(actionListener);
        this.actionListener = listener;
        this.offState = offState;
        this.extraHooks = extraHooks;
    }

    /**
     * Returns the first item with the message-device name, or null when none matches.
     */
    private ListItem findMessageDeviceItem() {
        for (ListItem item : items) {
            if (isMessageDeviceItem(item)) {
                return item;
            }
        }
        return null;
    }

    private boolean isDurationOrDelayId(String name) {
        return "automation_duration_id".equalsIgnoreCase(name) || "automation_delay_id".equalsIgnoreCase(name);
    }

    private boolean isHeatingProfileItem(ListItem item) {
        return "automation_heating_profile_id".equalsIgnoreCase(item.getSubtitle());
    }

    private boolean isMessageDeviceItem(ListItem item) {
        // Unlike the other checks, this comparison is case-sensitive.
        return item.getName().equals("message_device_id");
    }

    private boolean isSceneItem(ListItem item) {
        return item.getSubtitle().equalsIgnoreCase("automation_scene_id");
    }

    /**
     * Creates the view holder for an item.
     *
     * @param layoutBinding    created binding object
     * @param indexChangedListener listener on index changed events
     * @param selectionListener  listener on page selection events
     * @return view holder
     */
    @Override
    public BaseViewHolder createDeviceViewHolder(ViewBinding layoutBinding, IndexChangedListener indexChangedListener, PageSelectionListener selectionListener) {
        return new MessageItemViewHolder(layoutBinding, indexChangedListener, selectionListener);
    }

    @Override
    protected List<ListItem> getVisibleItems(ListItem item) {
        List<ListItem> visibleItems = items;
        if (extraHooks != null) {
            for (ActionItemHook hook : extraHooks) {
                // Hooks are chained: every hook receives the previous hook's result; with no hooks
                // the items are returned as they are.
                visibleItems = hook.toggleSelection(item, visibleItems);
            }
        }
        return visibleItems;
    }

    @Override
    protected List<ListItem> applyFilter(List<ListItem> items) {
        // Each hook's filterSelection gets the previous hook's output, so the result depends on
        // the set's iteration order.
        List<ListItem> filtered = items;
        if (extraHooks != null) {
            for (ActionItemHook hook : extraHooks) {
                filtered = hook.filterSelection(filtered);
            }
        }
        return filtered;
    }

    /**
     * Copies the display label and expanded flag from the incoming item onto every stored item
     * with the same name; a matching stored item must be a DeviceListItem or the cast throws. A
     * non-device update changes nothing but still triggers a full refresh.
     */
    void applyItemUpdate(ListItem listItem) {
        if (listItem instanceof DeviceListItem) {
            for (ListItem item : items) {
                if (item.getName().equals(listItem.getName())) {
                    ((DeviceListItem) item).setLabel(((DeviceListItem) listItem).getDisplayLabel());
                    item.setExpanded(listItem.isExpanded());
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onIndexStateChanged(int index, boolean selected) {
        // The superclass runs first, so the expanded flag read below already reflects the toggle.
        super.onIndexStateChanged(index, selected);
        ListItem item = items.get(index);
        // The first matching check wins. For example, an item named automation_delay_id leads to
        // setTarget(expanded, "automation_delay_id"), and an item matching no name or subtitle
        // leads to setRepeating.
        if (actionListener != null) {
            if (isMessageDeviceItem(item)) {
                actionListener.setVisible(item.isExpanded());
            } else if (isDurationOrDelayId(item.getName())) {
                actionListener.setTarget(item.isExpanded(), item.getName());
            } else if (isHeatingProfileItem(item)) {
                actionListener.setSelected(item.isExpanded(), item.getName());
            } else if (isSceneItem(item)) {
                actionListener.setActive(item.getName(), item.isExpanded());
            } else {
                actionListener.setRepeating(item.getName(), item.isExpanded());
            }
        }
        // Only the toggled row is redrawn.
        notifyItemChanged(index);
    }

    void clearMessageDeviceSelection() {
        // Collapses the message-device item if one exists, then asks for its row to be redrawn.
        ListItem item = findMessageDeviceItem();
        int index = items.indexOf(item);
        if (item != null) {
            item.setExpanded(false);
        }
        notifyItemChanged(index);
    }

    @Override
    public void onPageSelected(int position) {
        // The item at this position must be a DeviceListItem, otherwise the cast throws.
        ListItem listItem = items.get(position);
        DeviceListItem deviceListItem = (DeviceListItem) listItem;
        String name = deviceListItem.getName();
        // Each class gets its own callback with the adapter's fixed offState; for example, a
        // duration item triggers setLocked(name, offState).
        if (actionListener != null) {
            if (isMessageDeviceItem(deviceListItem)) {
                actionListener.setFavorite(name, offState);
            } else if (isDurationOrDelayId(deviceListItem.getName())) {
                actionListener.setLocked(name, offState);
            } else if (isSceneItem(deviceListItem)) {
                actionListener.setMuted(name, offState);
            } else if (isHeatingProfileItem(deviceListItem)) {
                actionListener.setEnabled(name, offState);
            } else {
                actionListener.setRunning(name, offState);
            }
        }
        // The listener is notified before the superclass handles the page change.
        super.onPageSelected(position);
    }
}
