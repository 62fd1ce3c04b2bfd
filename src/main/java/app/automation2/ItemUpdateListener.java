/*
 * Callback saying that a row's name and enabled state were updated.
 */
package app.automation2;

public interface ItemUpdateListener {
    void onItemUpdated(String rowId, String name, boolean enabled);
}
