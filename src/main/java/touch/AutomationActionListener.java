package touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts dragging a row, for lists whose rows the user reorders by a drag handle.
 */
public interface AutomationActionListener {
    void startDrag(RecyclerView.ViewHolder holder);
}
