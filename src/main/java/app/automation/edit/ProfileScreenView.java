/*
 * Every method declared here returns void and takes only display data (strings, flags, list items
 * or a Fragment), so the presenter pushes state into the view and nothing comes back through these
 * calls. Several calls come in opposite pairs, such as showDetail and hideDetail, showFilters and
 * hideFilters, showFragment and hideFragment, showErrorState and hideErrorState, and showOffline
 * and showOnline.
 */
package app.automation.edit;

import androidx.fragment.app.Fragment;
import app.items.ListItem;
import app.remote.scene.DeviceListItem;
import java.util.List;
import app.automation.trigger.TriggerView;

/**
 * The automation edit screen as AutomationEditPresenter drives it: the trigger screens of TriggerView
 * plus the list, dialog and state calls of the edit screen.
 */
public interface ProfileScreenView extends TriggerView {
    void showPageCount(int pageCount);


    void showSelectedPage(int pageNumber);

    /**
     * The list items here and the history entries in showHistory share the DeviceListItem type, so
     * an item built for one can be passed to the other.
     */
    void showItems(List<DeviceListItem> items);

    void showEmptyList();

    void showDetail(ListItem listItem);

    void hideDetail();

    void showSubtitle(String title);

    void showBanner(String message, boolean isVisible, String icon);

    void showDialogMessage(String title, String message);

    void showEmptyMessage();

    void clearItems();

    void dismissDialog();

    void showFilters(List<ListItem> filters);

    void hideFilters();

    /**
     * showConfirmDialog, showPrompt and showPairDialog all take the same pair of trigger id and
     * trigger name.
     */
    void showConfirmDialog(String triggerId, String triggerName);

    void showDatePicker();

    void showTimePicker();

    void showHint(String message);

    void showRefreshing();

    void showHistory(List<DeviceListItem> items);

    void showFragment(Fragment fragment);

    void hideFragment();

    void showAlertDialog(String title, String message);

    void showDetailView(String item);

    void showRetry();

    void showOffline();


    void showOnline();

    void refreshScreen();

    void showErrorState();

    void hideErrorState();

    void showNotification(String title, String message);

    void replaceFragment(Fragment fragment);

    void showContact(DeviceListItem smartHomeDevice);


    void showUrl(String s);

    void showHeader(String title);

    void showProgress();

    void showToast(String title);

    void openSettings();

    void closeScreen();

    void showSummary();

    void showPrompt(String triggerId, String triggerName);

    void showSuccess();

    void showBadge(String icon, boolean isVisible);

    void showSelectedContact(DeviceListItem item);

    void showEmptyView();

    void showRationale();

    void showContactDetail(DeviceListItem smartHomeDevice);

    void showCaption(String message);

    void showOption(ListItem item);

    void showNoResults();



    void showIcon(String icon, boolean isVisible);

    void showStatus(String status, boolean isVisible);

    void showPairDialog(String triggerId, String triggerName);


    void showMessageText(String message);

    void showWarningText(String message);

    void showOptionDetail(ListItem listItem);
}
