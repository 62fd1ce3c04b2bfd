/*
 * Tracks a long-press drag in a RecyclerView and forwards it to an ItemMoveListener. While the
 * pointer moves, chooseDropTarget measures a pixel distance to each candidate target and reports
 * it as near or far. onMove records the swap positions, and clearView reports the last from and to
 * positions and the distance when the drag is released. The three fields are shared between these
 * callbacks and hold whatever the latest call wrote.
 */
package app.automation9;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import de.meldalio.smarthomeb2c.commons.widget.ItemTouchHelperCallback;

import java.util.List;

public class AutomationTouchCallback extends ItemTouchHelperCallback {

    private int dropDistance;
    private int fromPosition = 0;
    private int toPosition = 0;
    private final ItemMoveListener listener;

    public AutomationTouchCallback(ItemMoveListener adapter, boolean dragEnabled) {
        super(adapter, dragEnabled);
        listener = adapter;
    }

    /**
     * Starts a drag with both positions equal, so a release without any move reports the same
     * position twice.
     */
    public void setDragStart(int i) {
        fromPosition = toPosition = i;
    }

    @Override
    public RecyclerView.ViewHolder chooseDropTarget(@NonNull RecyclerView.ViewHolder selected,
                                                    @NonNull List<RecyclerView.ViewHolder> dropTargets,
                                                    int curX,
                                                    int curY) {
        fromPosition = selected.getBindingAdapterPosition();
        for (RecyclerView.ViewHolder target:
             dropTargets) {
            // When the pointer is above the selected view's top, the distance is measured to the
            // target's top edge; otherwise the target's bottom is compared with the pointer plus
            // the selected view's height. For example, curY 500, view top 450 and height 100 give
            // a bottom of 600, and a target bottom of 720 yields 120, which is within 200 and
            // reported as near.
            int topDelta = curY - selected.itemView.getTop();
            int height = selected.itemView.getHeight();

            int bottom = curY + height;
            if (topDelta < 0) {
                dropDistance = target.itemView.getTop() - curY;
            } else {
                dropDistance = target.itemView.getBottom() - bottom;
            }
            if (Math.abs(dropDistance) <= 200) {
                listener.onDragNear(selected.getBindingAdapterPosition(), target.getBindingAdapterPosition(), dropDistance);
            } else {
                listener.onDragFar(selected.getBindingAdapterPosition(), target.getBindingAdapterPosition(), dropDistance);
            }
            // With several targets, the last one in the list sets toPosition and the distance.
            toPosition = target.getBindingAdapterPosition();
        }
        return super.chooseDropTarget(selected, dropTargets, curX, curY);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        listener.onDragEnd(fromPosition, toPosition, dropDistance);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Long-press starts dragging on every item.
        return true;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        super.onMove(recyclerView, viewHolder, target);
        fromPosition = viewHolder.getBindingAdapterPosition();
        toPosition = target.getBindingAdapterPosition();
        // Every move is accepted once the positions are recorded.
        return true;
    }

}
