package app.devices.values;

/**
 * Told which row of a list was tapped, by its position.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
