/*
 * Lists the screen callbacks the device picker presenter drives: showing rows, search hits and
 * misses, empty and selection states, the back hint and confirm dialog, and closing with a result.
 */
package devicepicker;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

import app.items.ListItem;

public interface DevicePickerView extends MvpView {
    void showBackHint();
    void showConfirmDialog();
    void showContent();
    void showDeviceChanged();
    void showNoDevices();
    void showSearchResults(List<ListItem> items);
    void showSearchHit(String term, String hint);
    void showSearchMiss(String term, String hint);
    void clearSearchField();
    void setSearchText(String text);
    void showEmptyState();
    void showSelectionEmpty();
    void showDevices(List<ListItem> items);
    void closeScreen();
    void finishWithResult();
}
