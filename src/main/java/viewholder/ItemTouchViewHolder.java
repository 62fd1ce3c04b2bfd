package viewholder;

/**
 * A list row that can be dragged: told when a drag picks it up and when it is let go.
 */
public interface ItemTouchViewHolder {
    void onItemSelected();

    void onItemClear();

    /** Called by the drag callback when the row is let go; the rows themselves implement onItemClear. */
    default void onItemCleared() {
        onItemClear();
    }
}
