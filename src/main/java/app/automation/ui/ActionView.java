/*
 * Lists the screen operations the action presenter calls, from progress and messages to dialogs,
 * fragments and list items. It extends MvpView and TextChangedListener, so every implementation
 * also receives onTextChanged.
 */
package app.automation.ui;

import androidx.fragment.app.Fragment;

import app.items.ListItem;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

import trigger.mapping.TextChangedListener;

public interface ActionView extends MvpView, TextChangedListener {

    void showDeviceNotice(String title, boolean editing);

    /**
     * HeatingActionPresenter passes null here to clear the inline message on the compact layout,
     * usually together with hideProgress.
     */
    void showMessage(String tip);

    void showDeviceDialog(String name, String deviceId);

    void showDeviceList(List<ListItem> items);

    void showConfirm(String name, boolean editing);

    void showProgress();

    void showFragment(Fragment fragment);

    void hideProgress();

    void showStatus(String name);

    void showDeviceError(String name, String deviceId);

    void showSuccess();

    void openFragment(Fragment fragment);

    void showResult(ListItem options);

    /**
     * Used on the wide layout where the compact layout would instead clear the inline message.
     */
    void dismiss();

    void showDeviceSelection(String name, boolean editing, String deviceId);

    void showDone();

    /**
     * HeatingActionPresenter calls this only with a non-empty list.
     */
    void showItems(List<ListItem> items);

    void showPrompt(String name, String deviceId);

    void showRetry();
}
