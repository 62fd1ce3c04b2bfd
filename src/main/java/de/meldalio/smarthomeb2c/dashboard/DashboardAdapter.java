/*
 * Adds drag-to-reorder to the device list that HomeItemAdapter already binds and displays. Each
 * bound row gets a long-click listener that starts a drag through the ItemTouchHelper created in
 * attachTouchHelper. As that helper's callback reports moves, onItemMove reorders the inherited
 * items list and notifies the RecyclerView. attachTouchHelper must run before any long press, or
 * startDrag does nothing.
 */
package de.meldalio.smarthomeb2c.dashboard;

import touch.AutomationActionListener;
import app.dashboard.DeviceActionListener;
import app.dashboard.DashboardAdapter.DeviceViewHolder;
import app.device.listener.DeviceListener;
import app.devices.reorder.ListMover;
import app.home.HomeItemAdapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.remotecontrol.ui.listener.ItemTouchHelperAdapter;

public class DashboardAdapter extends HomeItemAdapter implements ItemTouchHelperAdapter, AutomationActionListener {

    /**
     * Stays null until attachTouchHelper runs, which is why startDrag checks it before use.
     */
    private ItemTouchHelper touchHelper;

    public DashboardAdapter(DeviceListener removeListener, DeviceActionListener deviceActionListener) {
        super(removeListener, deviceActionListener);
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Set on every bind, so the listener always captures the holder currently showing this
        // row.
        holder.itemView.setOnLongClickListener(view -> onItemLongPress(holder, view));
    }

    private boolean onItemLongPress(DeviceViewHolder holder, View view) {
        startDrag(holder);
        // Returning false reports the long click as not consumed, even though the drag has already
        // been requested.
        return false;
    }

    void attachTouchHelper(RecyclerView recyclerView, ItemTouchHelper.Callback callback) {
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onItemMove(int from, int to) {
        // The backing list is reordered before the notification, so the RecyclerView sees data
        // that already matches the moved positions.
        new ListMover().moveItem(this.items, from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        if (touchHelper != null) {
            touchHelper.startDrag(viewHolder);
        }
    }
}
