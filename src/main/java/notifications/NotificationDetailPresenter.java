package notifications;

import android.os.Bundle;

import de.meldalio.smarthomeb2c.commons.mvp.ViewAttachable;

/**
 * Declares the contract for displaying one message on an additional panel.
 *
 */
public interface NotificationDetailPresenter extends ViewAttachable<NotificationDetailView> {

  /** Deletes the displayed notification. */
  void deleteDetailNotification();

  /** Mark the currently used notification as read. */
  void markDetailAsRead();

  /** Registers for all otto events. */
  void register();

  /** Reloads all messages. */
  void reloadDetail();

  /** Refresh the detail view. */
  void refreshDetail();

  /** Restores the presenters state. */
  void restoreDetailState(Bundle saveInstanceState);

  /** Saves the presenters state. */
  void saveDetailState(Bundle outState);

  /** Show the selected detail entry. */
  void showDetailAt(int index);

  /** Unregisters from all otto events. */
  void unregister();
}
