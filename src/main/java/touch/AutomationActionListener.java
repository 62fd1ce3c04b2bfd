package touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts dragging a row, for lists whose rows the user reorders by a drag handle.
 */
public interface AutomationActionListener {
    void startDrag(RecyclerView.ViewHolder holder);

    /** Told that a drag of the row has begun; the automation list's adapter starts the drag itself. */
    default void onDragStarted(RecyclerView.ViewHolder holder) {
    }

    /** A long press on an automation row, which picks the row up for dragging. */
    default void onAutomationLongClick(RecyclerView.ViewHolder holder) {
        onDragStarted(holder);
    }
}
