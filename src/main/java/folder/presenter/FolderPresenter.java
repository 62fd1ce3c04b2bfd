/*
 * Folder screen presenter contract: it binds a FolderView, handles device and scene actions
 * through both listeners, and receives dashboard items.
 */
package folder.presenter;

import app.dashboard.DashboardItem;
import app.dashboard.DeviceActionListener;
import app.device.listener.DeviceListener;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

import java.util.List;

public interface FolderPresenter extends ViewAttachable<FolderView>, DeviceListener, DeviceActionListener {

    void showEntries(List<DashboardItem> items);

}
