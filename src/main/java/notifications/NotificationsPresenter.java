package notifications;

import android.os.Bundle;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;

/**
 * Interface for a presenter implementation to attach and detach the presenters view.
 *
 */
public interface NotificationsPresenter extends ViewAttachable<NotificationsView> {
  /** Delete all notification at once. */
  void deleteAllNotifications();

  /** Delete all locally stored notifications. */
  void deleteLocalNotifications();

  /** Marks all notifications as read and reloads the list. */
  void reloadNotifications();

  /** Invoked when marked-as-read should be set for a list of messages. */
  void markAllAsRead();

  /** Invoked when a dialog button was clicked. */
  void onDialogButtonClicked(int anIndex, GenericDialogListener.ButtonType aButtonType);

  /** Restores the current state based on the passed in bundle. */
  void restoreState(Bundle aStateBundle);

  /** Registers for all otto events. */
  void register();

  /** Unregister from all otto events. */
  void unregister();

  /** Changes the mark-as-read state of the notification at the passed in position. */
  void setNotificationRead(int index, boolean read);

  /** Display the notification at passed in index. */
  void showNotificationAt(int index);
}
