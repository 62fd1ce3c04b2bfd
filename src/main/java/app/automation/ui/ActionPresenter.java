/*
 * Declares what a view can ask of the action screen's presenter, which attaches to an ActionView
 * through ViewAttachable. HeatingActionPresenter implements it and keeps the edited automation
 * rule, so most of these calls read or change that rule.
 */
package app.automation.ui;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

public interface ActionPresenter extends ViewAttachable<ActionView> {

    void cancel();

    void proceed();

    /**
     * In HeatingActionPresenter this builds a scene item with the flag set to true and itemId
     * passed as the value.
     */
    void selectWithValue(String requestId, String itemId);

    /**
     * The boolean becomes the scene item's flag, and the item gets a null value.
     */
    void selectWithFlag(String requestId, boolean itemId);

    void openDeviceSettings();

    void setDeviceState(String deviceId, boolean on);

    void finish();

    void confirmSelection(String deviceId, boolean editing);

    void selectMessageDevice(String name);

    void showDevice(boolean showDevice, String deviceId);

    void back();

    void loadSummary(boolean editing);

    /**
     * HeatingActionPresenter fills its rule copies here, so calls that read the rule's name need
     * init to run first.
     */
    void init(String deviceId, boolean editing);

    void save();

    void confirmMessage(String deviceId);

    void showError(String tip);

    void showNotice(String tip);

    void showWarning(String name);

    void openProfileSelection(String fragmentTag, boolean editing);

    void showSelectedDevice(boolean showOnlyDeviceBelow, String deviceId);

    void selectDevice(String deviceId);
}
