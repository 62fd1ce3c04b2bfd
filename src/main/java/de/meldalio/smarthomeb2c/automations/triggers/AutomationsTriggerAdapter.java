/*
 * Backs the trigger list of an automation. Rows come from the inherited items list, and each
 * selection change goes to an AutomationEditListener through one of three callbacks chosen by the
 * row's name. Rows whose name starts with "time_state_" go to onItemCheckedChanged, the row named
 * exactly "home_state_id" goes to onEditModeChanged, and every other row goes to
 * onTriggerStateChanged. replaceTrigger swaps in an updated row that carries the same name.
 */
package de.meldalio.smarthomeb2c.automations.triggers;

import androidx.viewbinding.ViewBinding;

import app.selectionlist.SelectionListAdapter;

import app.ui.adapter.BaseViewHolder;
import app.ui.adapter.DeviceViewHolder;

import app.items.ListItem;

import trigger.mapping.AutomationEditListener;
import trigger.mapping.IndexChangedListener;
import trigger.mapping.TextChangedListener;

import de.meldalio.smarthomeb2c.commons.view.PageSelectionListener;

import java.util.ListIterator;

public class AutomationsTriggerAdapter extends SelectionListAdapter {

    /**
     * Receives the per-row callbacks from onIndexStateChanged; it is set once in the constructor.
     */
    private final AutomationEditListener listener;

    AutomationsTriggerAdapter(TextChangedListener textChangedListener, AutomationEditListener listener) {
        super(textChangedListener);
        this.listener = listener;
    }

    private boolean isHomeStateTrigger(ListItem item) {
        return item.getName().equals("home_state_id");
    }

    private boolean isTimeStateTrigger(ListItem item) {
        return item.getName().startsWith("time_state_");
    }

    @Override
    public BaseViewHolder createDeviceViewHolder(ViewBinding binding, IndexChangedListener
            indexChangedListener, PageSelectionListener pageSelectionListener) {
        return new DeviceViewHolder(binding, indexChangedListener, pageSelectionListener);
    }

    /**
     * Replaces the first row whose name matches, ignoring case, and redraws only that position.
     * For example, with rows [a, B, c] and an item named "b", index 1 is replaced and notified.
     * With no match the list stays unchanged and nothing is added.
     */
    void replaceTrigger(ListItem listItem) {
        ListIterator<ListItem> listItemListIterator = items.listIterator();
        int index = 0;
        while (listItemListIterator.hasNext()) {
            final ListItem next = listItemListIterator.next();
            if (listItem.getName().equalsIgnoreCase(next.getName())) {
                listItemListIterator.set(listItem);
                notifyItemChanged(index);
                break;
            }
            index++;
        }
    }

    @Override
    public void onIndexStateChanged(int index, boolean isSelected) {
        super.onIndexStateChanged(index, isSelected);
        // The expanded flag is read after the superclass has handled the index.
        ListItem listItem = items.get(index);

        // The time check runs first, and a name cannot pass both checks. The home check is
        // case-sensitive, unlike the match in replaceTrigger.
        if (isTimeStateTrigger(listItem)) {
            listener.onItemCheckedChanged(listItem.getName(), listItem.isExpanded(), isSelected);
        } else if (isHomeStateTrigger(listItem)) {
            listener.onEditModeChanged(listItem.isExpanded());
        } else {
            listener.onTriggerStateChanged(listItem.getName(), listItem.isExpanded());
        }
        notifyItemChanged(index);
    }
}
