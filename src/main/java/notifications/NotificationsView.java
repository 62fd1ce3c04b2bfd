/*
 * Declares what the notifications screen does for NotificationsPresenterImpl: titles, the list,
 * single entries with an alarm delay, an empty state, menu toggles and refreshes after alarm
 * changes; the presenter's nullView implements all of it as no-ops.
 */
package notifications;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

public interface NotificationsView extends MvpView {
    void showTitle(String text);

    void showDeletionSuccess();

    void refreshList();

    void showEmptyMessage();

    void setDeleteEnabled(boolean enabled);

    void setActionsEnabled(boolean enabled);

    void setMarkAllEnabled(boolean enabled);

    void showUnreadWarning();

    void showNotifications(List<Notification> notifications, int index);

    void setFilterEnabled(boolean enabled);

    void hideLoader();

    void showDetailPanel();

    void showNotificationAt(List<Notification> notifications, int index, long delayMillis);

    void refreshAfterAlarmChange();

    void setNavigationEnabled(boolean enabled);
}
