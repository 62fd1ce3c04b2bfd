/*
 * Shows automation summary items one per page and reports each selected page to an
 * AutomationStateListener. transformItems copies the incoming list and runs it through every
 * ActionItemHook in turn. Each item is bound into a card holder whose frame is hidden.
 * onPageSelected chooses one listener setter from the item's name or subtitle and always passes
 * the enabled flag fixed at construction. replaceItem swaps items in place by name.
 */
package de.meldalio.smarthomeb2c.automations.summary;

import app.automation2.AutomationStateListener;

import app.remotecontrol.adapters.ActionItemHook;

import app.items.ListItem;

import app.ui.binding.CardItemBinding;

import viewholders.MessageItemViewHolder;

import trigger.mapping.TextChangedListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.view.PageSelectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AutomationsSummaryAdapter2 extends AutomationsSummaryAdapter {

    /**
     * Passed unchanged to whichever setter onPageSelected picks; final, so every page reports the
     * same value.
     */
    private final boolean enabled;
    /**
     * May be null, and then transformItems returns a plain copy of its input.
     */
    private final Set<ActionItemHook> filters;
    /**
     * May be null; onPageSelected then skips the notification but still calls the superclass.
     */
    private final AutomationStateListener listener;

    AutomationsSummaryAdapter2(TextChangedListener textChangedListener,
                               AutomationStateListener automationStateListener,
                               boolean enabled,
                               Set<ActionItemHook> filters) {
        super(textChangedListener);
        listener = automationStateListener;
        this.enabled = enabled;
        this.filters = filters;
    }

    private boolean isDurationOrDelayId(String name) {
        // The constant is the receiver, so a null name gives false instead of throwing.
        return "automation_duration_id".equalsIgnoreCase(name) || "automation_delay_id".equalsIgnoreCase(name);
    }

    private boolean isHeatingProfile(ListItem item) {
        return "automation_heating_profile_id".equalsIgnoreCase(item.getSubtitle());
    }

    private boolean isMessageDevice(ListItem item) {
        // Unlike the other checks this one is case-sensitive, so a name differing only in case
        // falls through to the later branches.
        return item.getName().equals("message_device_id");
    }

    private boolean isSceneAutomation(ListItem item) {
        return item.getSubtitle().equalsIgnoreCase("automation_scene_id");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SummaryViewHolder viewHolder =
                (SummaryViewHolder) holder;
        viewHolder.bind(items.get(position));
    }

    @Override
    protected List<ListItem> transformItems(List<ListItem> items) {
        // The copy means the first hook gets a new list rather than the caller's own.
        List<ListItem> newItems = new ArrayList<>();
        newItems.addAll(items);
        if (filters != null) {
            // each hook works on the result of the previous one
            for (ActionItemHook hook : filters) {
                newItems = hook.filterSelection(newItems);
            }
        }
        return newItems;
    }

    @Override
    public SummaryViewHolder onCreateViewHolder(ViewGroup parent,
                                                        int viewType) {
        return new SummaryViewHolder(CardItemBinding
                .inflate(LayoutInflater.from(parent.getContext()),
                        parent,
                        false),
                this);
    }

    void replaceItem(ListItem item) {
        for (int i = 0; i < items.size(); i++) {
            // Does not stop at the first match: every item with an equal name, compared
            // case-sensitively, is replaced and refreshed.
            if (items.get(i).getName().equals(item.getName())) {
                items.set(i, item);
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        ListItem item = items.get(position);
        String id = item.getName();
        // The checks run in this order and the first match wins, so a message device is never
        // judged by its subtitle, and an item matching none of them goes to setRunning.
        if (listener != null) {
            if (isMessageDevice(item)) {
                listener.setFavorite(id, enabled);
            } else if (isDurationOrDelayId(item.getName())) {
                listener.setLocked(id, enabled);
            } else if (isSceneAutomation(item)) {
                listener.setMuted(id, enabled);
            } else if (isHeatingProfile(item)) {
                listener.setEnabled(id, enabled);
            } else {
                listener.setRunning(id, enabled);
            }
        }
        super.onPageSelected(position);
    }

    class SummaryViewHolder extends MessageItemViewHolder {

        private final CardItemBinding binding;

        SummaryViewHolder(CardItemBinding binding2,
                          PageSelectionListener listener) {
            super(binding2, null, listener);
            binding = binding2;
        }

        @Override
        public void bind(ListItem item) {
            super.bind(item);
            // Set after the superclass bind, so the frame ends up hidden whatever that bind did to
            // it.
            binding.frame.setVisibility(View.GONE);
        }
    }
}
