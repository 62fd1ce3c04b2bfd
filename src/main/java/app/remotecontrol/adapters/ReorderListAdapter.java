/*
 * Shows a list of PresenceState rows that the user can drag into a new order and act on through
 * each row's buttons. The adapter keeps the list it was given and edits it in place on moves and
 * in setItems. It passes itself to each ReorderViewHolder as the drag listener, so a long press on
 * a row calls startDrag here, which hands that holder to the ItemTouchHelper.
 */
package app.remotecontrol.adapters;

import app.devices.reorder.ListMover;
import app.presence.state.PresenceState;
import app.resources.LayoutIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.SelectionListener;

import de.meldalio.smarthomeb2c.commons.util.IconRepository;
import de.meldalio.smarthomeb2c.dashboard.ReorderItemHelper;
import de.meldalio.smarthomeb2c.remotecontrol.ui.listener.ItemTouchHelperAdapter;

import touch.AutomationActionListener;

import java.util.List;

public class ReorderListAdapter extends RecyclerView.Adapter<ReorderViewHolder> implements ItemTouchHelperAdapter, AutomationActionListener {

    private final List<PresenceState> items;
    private final SelectionListener listener;
    private ItemTouchHelper touchHelper;
    private final ReorderItemHelper reorderHelper;
    private IconRepository iconRepository;

    public ReorderListAdapter(List<PresenceState> items, SelectionListener selectionListener, ReorderItemHelper reorderItemHelper, IconRepository iconRepository) {
        this.items = items;
        this.listener = selectionListener;
        this.reorderHelper = reorderItemHelper;
        this.iconRepository = iconRepository;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the live list, not a copy, so it reflects the current drag order.
     */
    public List<PresenceState> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(ReorderViewHolder holder, int position) {
        holder.bind(items.get(position), listener);
    }

    @Override
    public ReorderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(LayoutIds.reorder_list_item, parent, false);
        return new ReorderViewHolder(itemView, this, reorderHelper, iconRepository);
    }

    /**
     * Must be called before any row is long-pressed; until then touchHelper is null and startDrag
     * has nothing to hand the holder to.
     */
    public void attachTouchHelper(RecyclerView recyclerView, ItemTouchHelper.Callback callback) {
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onItemMove(int from, int to) {
        new ListMover().moveItem(items, from, to);
        notifyItemMoved(from, to);
    }

    /**
     * Copies the new items into the list held since construction instead of replacing it, so the
     * list returned by getItems stays the same object; that list must therefore be modifiable.
     */
    public void setItems(List<PresenceState> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Binds the row at this position again, which puts a swiped-away row back; the list is not changed.
     */
    public void removeItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * Binds every row again from its item, so views a row changed on a click (its quick menu) are
     * set back from the model.
     */
    public void closeQuickMenu() {
        notifyDataSetChanged();
    }

    @Override
    public void startDrag(RecyclerView.ViewHolder holder) {
        touchHelper.startDrag(holder);
    }

}
