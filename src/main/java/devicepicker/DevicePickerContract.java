/*
 * Declares the calls the device picker screen makes on its presenter and lets a DevicePickerView
 * be attached. DevicePickerPresenter implements it, with room mode and multi-select fixed by init.
 */
package devicepicker;

import app.items.ListItem;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.util.Collection;
import java.util.Set;

public interface DevicePickerContract extends ViewAttachable<DevicePickerView> {
    void confirmDevices(Set<ListItem> items);
    void devicesLoaded();
    void init(boolean roomMode, boolean multiSelect);
    void onBackPressed(Set<String> items);
    void onDestroy();
    void onSearchCancelled();
    void onSelectionChanged(Collection<ListItem> items);
    void resetSearch();
    void saveDevices(Set<ListItem> items);
    void search(String term);
}
