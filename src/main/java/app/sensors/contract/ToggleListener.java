/*
 * Callback with an item id and its new active state after a toggle.
 */
package app.sensors.contract;

public interface ToggleListener {

    void onToggleChanged(final String id, final boolean isActive);

}
