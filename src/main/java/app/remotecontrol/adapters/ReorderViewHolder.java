/*
 * Binds one PresenceState to a reorderable row and turns clicks on it into SelectionListener
 * calls. bind sets the title, footer and icon, and decides which of the detail, edit and collapse
 * views show. The click handlers change the item's flags, switch the edit and collapse views at
 * once and tell the listener, while a long press asks the drag listener to start a drag.
 * onItemSelected and onItemClear dim and restore the row through ReorderItemHelper when one was
 * given.
 */
package app.remotecontrol.adapters;

import app.presence.state.PresenceState;
import resources.ResourceIds;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.SelectionListener;

import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.dashboard.ReorderItemHelper;

import touch.AutomationActionListener;
import viewholder.ItemTouchViewHolder;

public class ReorderViewHolder extends RecyclerView.ViewHolder implements ItemTouchViewHolder {

    private final ReorderItemHelper reorderHelper;
    private final AutomationActionListener dragListener;
    private final TextView title;
    private final ImageView icon;
    private final ImageView statusIcon;
    private final TextView action;
    private final TextView subtitle;
    private final View detailsContainer;
    private final View editButton;
    private final View collapseView;
    private final TextView footer;
    private final IconRepository iconRepository;

    ReorderViewHolder(View itemView, AutomationActionListener dragListener, ReorderItemHelper reorderHelper, IconRepository iconRepository) {
        super(itemView);
        this.reorderHelper = reorderHelper;
        this.dragListener = dragListener;
        title = itemView.findViewById(ResourceIds.title);
        icon = itemView.findViewById(ResourceIds.icon);
        statusIcon = itemView.findViewById(ResourceIds.status_icon);
        action = itemView.findViewById(ResourceIds.action);
        subtitle = itemView.findViewById(ResourceIds.subtitle);
        detailsContainer = itemView.findViewById(ResourceIds.details_container);
        editButton = itemView.findViewById(ResourceIds.edit_button);
        collapseView = itemView.findViewById(ResourceIds.collapse_view);
        footer = itemView.findViewById(ResourceIds.footer);
        this.iconRepository = iconRepository;

    }

    void bind(PresenceState item, SelectionListener listener) {
        this.title.setText(item.getId());
        // TextUtils.isEmpty treats both a null and an empty profile name as missing, so the footer
        // is hidden in either case.
        if (!TextUtils.isEmpty(item.getProfileName())) {
            footer.setVisibility(View.VISIBLE);
            footer.setText(item.getProfileName());
        } else {
            footer.setVisibility(View.GONE);
        }

        this.icon.setImageResource(iconRepository.getIconTint(item.getHomeId()));

        // Only an active item shows its details and gets a clickable subtitle; on an inactive row
        // the subtitle is GONE, so a listener left from an earlier bind cannot be tapped.
        if (item.isActive()) {
            detailsContainer.setVisibility(View.VISIBLE);
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setOnClickListener(view -> onEditClick(item, listener, view));
        } else {
            detailsContainer.setVisibility(View.GONE);
            subtitle.setVisibility(View.GONE);
        }

        // With no devices, editButton is INVISIBLE rather than GONE so it still takes up layout
        // space; collapseView shows, as on a newly inflated row, whatever a recycled row showed.
        if (item.getDevices().isEmpty()) {
            editButton.setVisibility(View.INVISIBLE);
            collapseView.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.VISIBLE);
        } else {
            statusIcon.setVisibility(View.GONE);
            // Once heating is enabled or the item is automatic, the edit button hides and the
            // collapse view shows, the same state the click handlers set by hand, so a later
            // rebind keeps it.
            editButton.setVisibility(item.isHeatingEnabled() || item.isAutomatic() ? View.GONE : View.VISIBLE);
            collapseView.setVisibility(item.isHeatingEnabled() || item.isAutomatic() ? View.VISIBLE : View.GONE);
        }

        action.setOnClickListener(view -> onRemoveClick(item, listener, view));
        itemView.setOnClickListener(view -> ReorderViewHolder.onItemClick(listener, item, view));
        itemView.setOnLongClickListener(view -> this.onLongClick(view));
    }

    /**
     * Changes the views at once rather than waiting for a rebind, and sets the automatic flag
     * before calling onItemRemoved, so the listener sees the item already changed.
     */
    private void onEditClick(PresenceState item, SelectionListener listener, View view) {
        editButton.setVisibility(View.GONE);
        collapseView.setVisibility(View.VISIBLE);
        item.setAutomatic(true);
        listener.onItemRemoved(item);
    }

    /**
     * Same pattern with the heating flag and onItemAdded; here the flag is set before the views
     * change.
     */
    private void onRemoveClick(PresenceState item, SelectionListener listener, View view) {
        item.setHeatingEnabled(true);
        editButton.setVisibility(View.GONE);
        collapseView.setVisibility(View.VISIBLE);
        listener.onItemAdded(item);
    }

    private static void onItemClick(SelectionListener listener, PresenceState item, View view) {
        listener.onTitleChanged(item.getName());
    }

    /**
     * Returning true consumes the long press, so the plain click listener on the same view does
     * not also fire for it.
     */
    private boolean onLongClick(View view) {
        dragListener.startDrag(this);
        return true;
    }

    @Override
    public void onItemSelected() {
        if (reorderHelper != null)
            reorderHelper.dimItem(itemView);
    }

    @Override
    public void onItemClear() {
        if (reorderHelper != null)
            reorderHelper.resetAlpha(itemView);
    }

}
