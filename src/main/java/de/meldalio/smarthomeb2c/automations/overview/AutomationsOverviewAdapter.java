/*
 * Shows the list of automations in a RecyclerView. updateItems diffs a new list against the
 * current one, while removeItemById and onItemMove change the held list in place and notify the
 * matching rows. Each AutomationViewHolder binds one Settings2 to a card that shows either a
 * switch or an edit icon. Clicks, checked changes and long clicks go by adapter position to the
 * AnimatedPageListener and the AutomationActionListener, and a long click also starts a drag
 * through the primary ItemTouchHelper. The first row can show an edit help tooltip and then a
 * pause tooltip, coordinated through HelpPopupController and the holder's tooltipShown flag.
 */
package de.meldalio.smarthomeb2c.automations.overview;

import app.automation.model.Settings2;
import app.automation5.ItemDiffCallback;
import app.devices.reorder.ListMover;
import app.listeners2.PopupListener;
import app.resources.ResourceIds;
import app.ui.binding.SwitchCardBinding3;

import ui.helppopup.HelpPopupController;
import ui.helppopup.TooltipPopup;

import touch.AutomationActionListener;
import viewholder.ItemTouchViewHolder;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ItemTouchHelper;

import de.meldalio.smarthomeb2c.commons.view.AnimatedPageListener;
import de.meldalio.smarthomeb2c.remotecontrol.ui.listener.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.List;

public class AutomationsOverviewAdapter extends RecyclerView.Adapter<AutomationsOverviewAdapter.AutomationViewHolder>
        implements ItemTouchHelperAdapter {
    /**
     * Held by reference: updateItems stores the caller's list itself, removals and moves mutate
     * it, and getItems hands out this same list.
     */
    private List<Settings2> items = new ArrayList<>();
    private final HelpPopupController tooltipManager;
    private final AnimatedPageListener itemListener;
    private final AutomationActionListener actionListener;
    private final FragmentActivity activity;
    /**
     * Passed through as the last argument of every scheduleShow call.
     */
    private final boolean tooltipsEnabled;
    /**
     * Both helpers stay null until their attach methods run, and onLongClick checks each for null
     * before using it.
     */
    private ItemTouchHelper primaryTouchHelper;
    private ItemTouchHelper secondaryTouchHelper;

    AutomationsOverviewAdapter(AnimatedPageListener listener,
                               HelpPopupController tooltipManager,
                               FragmentActivity activity,
                               boolean enableTooltips,
                               AutomationActionListener actionListener) {
        this.tooltipManager = tooltipManager;
        this.itemListener = listener;
        this.activity = activity;
        this.tooltipsEnabled = enableTooltips;
        this.actionListener = actionListener;
    }

    /**
     * Returns the position of the first item whose getName equals id, or -1 when none matches, in
     * which case removeItemById does nothing.
     */
    private int indexOfItemById(String id) {
        for (Settings2 item : items) {
            if (item.getName().equals(id)) {
                return items.indexOf(item);
            }
        }
        return -1;
    }

    public void attachPrimaryTouchHelper(RecyclerView recyclerView, ItemTouchHelper.Callback callback) {
        this.primaryTouchHelper = new ItemTouchHelper(callback);
        this.primaryTouchHelper.attachToRecyclerView(recyclerView);
    }

    public void attachSecondaryTouchHelper(RecyclerView recyclerView, ItemTouchHelper.Callback callback) {
        this.secondaryTouchHelper = new ItemTouchHelper(callback);
        this.secondaryTouchHelper.attachToRecyclerView(recyclerView);
    }

    Settings2 getItem(int position) {
        return this.items.get(position);
    }

    List<Settings2> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AutomationViewHolder holder, int pos) {
        holder.bind(items.get(pos));
    }

    @Override
    public void onBindViewHolder(AutomationViewHolder holder, int pos, List<Object> payloads) {
        holder.bindWithPayloads(items.get(pos), payloads);
    }

    @Override
    public AutomationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(app.resources.LayoutIds.automation_overview_item, parent, false);
        return new AutomationViewHolder(itemView, itemListener);
    }

    void updateItems(List<Settings2> items) {
        // With detectMoves false, reordered items are reported as removals and insertions rather
        // than moves. The new list is installed before dispatching, so getItemCount and the binds
        // that the notifications trigger already see it.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ItemDiffCallback(this.items, items), false);
        this.items = items;
        diffResult.dispatchUpdatesTo(this);
    }

    void removeItemById(String id) {
        final int position = indexOfItemById(id);
        if (position != -1) {
            // The list is changed before notifyItemRemoved, so the adapter's count is already one
            // lower when the RecyclerView reacts.
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Requests a rebind with no payload, so bindWithPayloads falls back to bind, and row 0 may
     * schedule a tooltip again.
     */
    void refreshItem(int position) {
        notifyItemChanged(position);
    }

    @Override
    public void onItemMove(int fromPos, int toPos) {
        // Both positions must lie in 0..size-1. With 4 items, a move from 3 to 4 is dropped
        // without reordering or notifying.
        final boolean validFrom = fromPos >= 0 && fromPos < items.size(),
                validTo = toPos >= 0 && toPos < items.size();

        if (validFrom && validTo) {
            new ListMover().moveItem(items, fromPos, toPos);
            notifyItemMoved(fromPos, toPos);
        }
    }

    /**
     * Binds one Settings2 to its card and handles the card's events. Positions are read with
     * getLayoutPosition at event time and checked against the adapter's current list, because the
     * holder is reused for different rows.
     */
    @SuppressLint("NonConstantResourceId")
    class AutomationViewHolder extends RecyclerView.ViewHolder
            implements CompoundButton.OnCheckedChangeListener,
            View.OnClickListener,
            View.OnLongClickListener,
            ItemTouchViewHolder {

        private TextView title;
        private TextView subtitle;
        private SwitchCompat toggle;
        private CardView card;
        private View editIcon;
        /**
         * True while the edit tooltip scheduled by this holder is showing, so the pause tooltip is
         * not scheduled on top of it.
         */
        private boolean tooltipShown;
        final AnimatedPageListener listener;

        /**
         * Creates one view holder.
         *
         * @param itemView  the view to display.
         * @param listener the listener for the callbacks. can be null.
         */
        AutomationViewHolder(View itemView, AnimatedPageListener listener) {
            super(itemView);
            this.listener = listener;

            final SwitchCardBinding3 viewBinding = SwitchCardBinding3.bind(itemView);

            bindViews(viewBinding);

            // Listeners are set once per holder and find their row through the holder position
            // rather than through a captured item.
            toggle.setOnCheckedChangeListener(this);
            card.setOnClickListener(this);
            card.setOnLongClickListener(this);
        }

        /**
         * Enabled items show the switch, checked from isSecure; other items hide the switch and
         * show the edit icon. Setting the checked state here also calls onCheckedChanged, which
         * ignores it because the button is not pressed.
         */
        private void bindEnabledState(Settings2 item) {
            if (item.isEnabled()) {

                toggle.setVisibility(View.VISIBLE);
                editIcon.setVisibility(View.GONE);
                toggle.setChecked(item.isSecure());

            } else {
                toggle.setVisibility(View.GONE);
                editIcon.setVisibility(View.VISIBLE);
            }
        }

        private void bindViews(SwitchCardBinding3 viewBinding) {
            title = viewBinding.subtitleView;
            toggle = viewBinding.toggle;
            card = viewBinding.cardView;
            editIcon = viewBinding.icon;
            subtitle = viewBinding.titleView;
        }

        private boolean isValidPosition(List<Settings2> list, int position) {
            return position >= 0 && position < list.size();
        }

        private boolean isEditTooltipNeeded() {
            return !tooltipManager.wasDisplayed(HelpPopupController.HelpTopic.EDIT_RULE);
        }

        /**
         * Needs the switch visible and on, no edit tooltip from this holder showing, and the pause
         * topic not yet displayed. For a disabled item the switch is GONE, so the result is false.
         */
        private boolean isPauseTooltipNeeded() {
            return toggle.getVisibility() == View.VISIBLE && toggle.isChecked()
                    && (!tooltipShown && !tooltipManager.wasDisplayed(HelpPopupController.HelpTopic.PAUSE_RULE));

        }

        /**
         * Only the edit topic changes tooltipShown: it is set on show and cleared on dismiss,
         * after which row 0 may go on to the pause tooltip.
         */
        private PopupListener createTooltipCallback(HelpPopupController.HelpTopic topic) {
            return new PopupListener() {
                @Override
                public void onShow() {
                    if (topic == HelpPopupController.HelpTopic.EDIT_RULE) {
                        tooltipShown = true;
                    }
                }

                @Override
                public void onPopupAnchored(HelpPopupController.HelpTopic topic, PopupWindow popupWindow) {

                }

                @Override
                public void onDismiss() {
                    // after the edit tooltip, the first item may still need the pause tooltip
                    if (topic == HelpPopupController.HelpTopic.EDIT_RULE) {
                        tooltipShown = false;
                        // The position check keeps a holder that no longer sits at the top from
                        // showing the pause tooltip.
                        if (isPauseTooltipNeeded() && getLayoutPosition() == 0) {
                            showPauseTooltip();
                        }
                    }
                }
            };
        }

        private void showPauseTooltip() {
            tooltipManager.scheduleShow(
                    activity,
                    toggle,
                    HelpPopupController.HelpTopic.PAUSE_RULE,
                    TooltipPopup.Placement.BELOW,
                    TooltipPopup.Alignment.DEFAULT,
                    true,
                    200L,
                    createTooltipCallback(HelpPopupController.HelpTopic.PAUSE_RULE),
                    tooltipsEnabled
            );
        }

        private void showEditTooltip() {
            tooltipManager.scheduleShow(
                    activity,
                    title,
                    HelpPopupController.HelpTopic.EDIT_RULE,
                    TooltipPopup.Placement.BELOW,
                    TooltipPopup.Alignment.DEFAULT,
                    true,
                    200L,
                    createTooltipCallback(HelpPopupController.HelpTopic.EDIT_RULE),
                    tooltipsEnabled
            );
        }

        /**
         * Only the row at layout position 0 shows help, and the edit tooltip comes first. The
         * pause tooltip appears here only once the edit topic has been displayed, or later from
         * the edit tooltip's dismiss callback.
         */
        private void showTooltipIfFirst() {
            if (getLayoutPosition() == 0) {
                if (isEditTooltipNeeded()) {
                    showEditTooltip();
                } else if (isPauseTooltipNeeded()) {
                    showPauseTooltip();
                }
            }
        }

        /**
         * Undoes the lift from onItemSelected, restoring zero translation and full opacity.
         */
        @Override
        public void onItemClear() {
            card.setTranslationZ(0);
            card.setAlpha(1.0f);
        }

        /**
         * Order matters: bindEnabledState sets the switch visibility and checked state that
         * isPauseTooltipNeeded reads in showTooltipIfFirst.
         */
        public void bind(Settings2 item) {
            title.setText(item.getServer());
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(item.getPath());
            bindEnabledState(item);
            showTooltipIfFirst();
        }

        /**
         * Partial rebind that reads only the first payload, as a Bundle whose keys name changed
         * fields, matched ignoring case. Each key rebinds just its own view, and no tooltip is
         * considered. An empty payload list means a full bind.
         */
        public void bindWithPayloads(final Settings2 item, List<Object> payloads) {
            if (!payloads.isEmpty()) {
                @SuppressWarnings("unchecked") final Bundle bundle = (Bundle) payloads.get(0);
                for (final String key : bundle.keySet()) {
                    if ("title".equalsIgnoreCase(key)) {
                        title.setText(item.getServer());
                    }
                    if ("subtitle".equalsIgnoreCase(key)) {
                        subtitle.setText(item.getPath());
                    }
                    if ("is_usable".equalsIgnoreCase(key) || "is_enabled".equalsIgnoreCase(key)) {
                        bindEnabledState(item);
                    }
                }
            } else {
                bind(item);
            }
        }

        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
            final int pos = getLayoutPosition();

            // button.isPressed() limits reports to user taps, so checked changes made by
            // bindEnabledState during binding are not forwarded.
            if (listener != null && button.isPressed() && isValidPosition(AutomationsOverviewAdapter.this.items, pos)) {
                listener.onPageChangedAnimated(pos, checked);
            }
        }

        @Override
        public void onClick(View view) {
            final int pos = getLayoutPosition();
            if (listener != null && isValidPosition(AutomationsOverviewAdapter.this.items, pos)) {
                listener.onPageSelected(pos);
            }
        }

        @Override
        public void onItemSelected() {
            // Raised by 16 and slightly faded while selected; onItemClear reverts both values.
            card.setTranslationZ(16.0f);
            card.setAlpha(0.9f);
        }

        /**
         * Starts a drag through the primary helper and passes this holder to the action listener.
         * It then detaches the secondary helper from its RecyclerView so that helper stops
         * handling gestures, and attachSecondaryTouchHelper must run again to restore it.
         * Returning true consumes the long click, so no click follows it.
         */
        @Override
        public boolean onLongClick(View v) {
            if (primaryTouchHelper != null) {
                primaryTouchHelper.startDrag(this);
            }

            if (actionListener != null) {
                actionListener.onAutomationLongClick(this);
            }

            if(secondaryTouchHelper != null) {
                secondaryTouchHelper.attachToRecyclerView(null);
            }

            return true;
        }
    }

}
