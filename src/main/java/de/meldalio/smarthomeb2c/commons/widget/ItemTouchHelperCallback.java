/*
 * Lets a RecyclerView's items be reordered by dragging, with no swiping and no long-press start,
 * so a drag begins only when code calls startDrag on the ItemTouchHelper. Moves are passed to the
 * adapter as position pairs, and the view holder is told when it is picked up and dropped. The
 * optional listeners hear about selection and release.
 */
package de.meldalio.smarthomeb2c.commons.widget;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.remotecontrol.ui.listener.ItemTouchHelperAdapter;

import viewholder.ItemTouchViewHolder;

public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final ItemTouchHelperAdapter adapter;
    /**
     * True allows dragging in all four directions, as in a grid; false allows only up and down.
     */
    private final boolean enableGridDrag;
    /**
     * Both listeners are optional and stay null with the shorter constructors, so every use checks
     * for null.
     */
    private OnReleaseListener onReleaseListener;
    private OnSelectedListener onSelectedListener;

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter, boolean enableGridDrag) {
        this.adapter = adapter;
        this.enableGridDrag = enableGridDrag;
    }

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter, boolean enableGridDrag, OnReleaseListener onReleaseListener) {
        this.adapter = adapter;
        this.enableGridDrag = enableGridDrag;
        this.onReleaseListener = onReleaseListener;
    }

    public ItemTouchHelperCallback(ItemTouchHelperAdapter adapter, boolean enableGridDrag, OnReleaseListener onReleaseListener, OnSelectedListener onSelectedListener) {
        this.adapter = adapter;
        this.enableGridDrag = enableGridDrag;
        this.onReleaseListener = onReleaseListener;
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * A release counts only when no item animation is running or there is no animator; a drop made
     * during an animation is not reported at all.
     */
    private boolean canNotifyRelease(RecyclerView recyclerView) {
        if (recyclerView.getItemAnimator() != null) {
            return !recyclerView.getItemAnimator().isRunning();
        }
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = enableGridDrag ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The binding-adapter positions of the dragged and target items go to the adapter, which
        // has to move its data; returning true tells the helper the move happened.
        adapter.onItemMove(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // The idle state is skipped, so the pick-up callbacks run only when a drag starts. The
        // cast requires every view holder to implement ItemTouchViewHolder, or it throws
        // ClassCastException.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
            itemViewHolder.onItemSelected();
            if (onSelectedListener != null) {
                onSelectedListener.onItemSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The superclass resets the dragged view first, and then the holder is told that the drag
        // ended.
        super.clearView(recyclerView, viewHolder);

        ItemTouchViewHolder itemViewHolder = (ItemTouchViewHolder) viewHolder;
        itemViewHolder.onItemCleared();

        if (onReleaseListener != null && canNotifyRelease(recyclerView)) {
            onReleaseListener.onItemReleased();
        }
    }

    public interface OnReleaseListener {

        void onItemReleased();
    }

    public interface OnSelectedListener {

        void onItemSelected();
    }
}
