/*
 * Callbacks for toggling a device or choosing one of its actions, keyed by string identifier and
 * type.
 */
package app.ui.adapter;

public interface DeviceActionListener {
    void onToggled(String identifier, String deviceType, String s1, boolean b1);

    void onActionSelected(String identifier, String deviceType, String link, String callBack);
}
