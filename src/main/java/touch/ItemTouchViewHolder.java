package touch;

/**
 * A row that shows when the user picks it up for dragging and when it is let go.
 */
public interface ItemTouchViewHolder {
    void onItemSelected();

    void onItemClear();
}
