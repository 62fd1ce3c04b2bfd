package touch;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts dragging a row when the user touches its drag handle.
 */
public interface DragStartListener {
    void startDrag(RecyclerView.ViewHolder holder);
}
