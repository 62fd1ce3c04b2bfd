/*
 * Contract for loading a device's selectable items and reacting to the chosen item's key.
 */
package app.ui.itemselect;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface ItemSelectPresenter extends ViewAttachable<ItemSelectView> {

  void loadDevice(String deviceId, String itemId);

  void selectItem(String itemKey);
}
