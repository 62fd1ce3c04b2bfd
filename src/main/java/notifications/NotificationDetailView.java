/*
 * Declares what a detail screen does for its presenter: toggling its action, filter and navigation
 * controls, and showing items, index, count, loading, deleted and closed states.
 */
package notifications;

import de.meldalio.smarthomeb2c.commons.mvp.MvpView;

import java.util.List;

import model.MessageItem;

/**
 * Contract for a view rendering one detailed message.
 */
public interface NotificationDetailView extends MvpView {

  void setDetailActionsEnabled(boolean anEnabledFlag);

  void setDetailFilterEnabled(boolean anEnabledFlag);

  void setDetailNavigationEnabled(boolean anEnabledFlag);

  void showDetailClosed();

  void showDetailCount(int anItemCount);

  void showDetailDeleted();

  void showDetailIndex(int anIndex);

  void showDetailItems(List<MessageItem> aMessageItemList);

  void showDetailLoading();
}
