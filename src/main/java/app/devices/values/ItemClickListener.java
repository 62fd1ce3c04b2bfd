package app.devices.values;

/**
 * Receives the adapter position of a clicked row.
 */
public interface ItemClickListener {
    void onItemClick(int position);
}
