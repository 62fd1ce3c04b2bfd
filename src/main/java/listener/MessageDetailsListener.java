package listener;

/**
 * Told by the message details when the message list must show changes: all of it, or one row.
 */
public interface MessageDetailsListener {
    void onRefresh();

    void refreshItem(int position);
}
