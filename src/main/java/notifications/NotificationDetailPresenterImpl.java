package notifications;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;

import com.squareup.otto.Bus;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthome.android.event.success.UpdateDetailInfoSuccessEvent;
import de.meldalio.smarthome.android.event.success.notifications.DeleteLocalNotificationSuccessEvent;
import de.meldalio.smarthome.android.event.success.notifications.DeleteLocalNotificationsSuccessEvent;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.notification2.NotificationRepository;
import com.squareup.otto.Subscribe;
import de.meldalio.smarthomeb2c.messages.entity.MessagesBuilder;
import de.meldalio.smarthomeb2c.messages.usecases.UpdateNotifications;

import java.util.List;

import model.MessageItem;

/**
 * Presenter for the message screen: the list of stored messages and the one shown in the detail
 * panel.
 *
 */
public class NotificationDetailPresenterImpl extends RxPresenter<NotificationDetailView> implements
    NotificationDetailPresenter {

  private final UpdateNotifications dataSource;

  private final NotificationRepository notificationStore;

  private final Utils utils;

  private final Bus eventBus;

  private final MessagesBuilder messagesBuilder;

  /**
   * True on tablet layouts: the detail is shown in place beside the list and the screen has no
   * menu, so the menu toggles are left alone.
   */
  private final boolean showInPlace;

  /** Index of the message shown last, kept in the arguments when the detail is closed. */
  private int currentIndex;

  /**
   * Instantiates a new {@link NotificationDetailPresenterImpl},
   *
   * @param utilsArg the utilities object
   * @param notificationStoreArg the {@link NotificationRepository}
   * @param eventBusArg the Otto {@link Bus} eventbus
   * @param layoutConfiguration tells phone from tablet layout
   * @param aDataSource deletes notifications on the gateway
   * @param messagesBuilderArg turns notifications into list entries
   */
  public NotificationDetailPresenterImpl(Utils utilsArg, NotificationRepository notificationStoreArg,
      Bus eventBusArg, LayoutConfiguration layoutConfiguration, UpdateNotifications aDataSource,
      MessagesBuilder messagesBuilderArg) {
    super(utilsArg.getRxUtils());

    utils = utilsArg;
    notificationStore = notificationStoreArg;
    eventBus = eventBusArg;
    showInPlace = layoutConfiguration.isTabletLayout();
    dataSource = aDataSource;
    messagesBuilder = messagesBuilderArg;
  }

  //===========================================================================
  //  Business methods
  //===========================================================================

  /** Builds the entries from all stored notifications and hands them to the view. */
  private List<Notification> showItems() {
    final List<Notification> allNotifications = notificationStore.getAllNotifications();
    final List<MessageItem> items = messagesBuilder.buildMessages(allNotifications);
    view().showDetailItems(items);
    updateActions();
    return allNotifications;
  }

  /** Handler called on successful "removeAllNotifications". */
  private void onAllDeleted() throws Exception {
    notificationStore.deleteAllStoredNotifications();
    currentIndex = 0;

    view().showDetailDeleted();

    showItems();
  }

  /** Handler called when the read notifications were deleted on the gateway. */
  private void onReadDeleted(List<String> aMessageIdList) throws Exception {
    notificationStore.deleteNotifications(aMessageIdList);
    currentIndex = 0;

    showItems();
  }

  /** Maps out-of-range values to the nearest end. */
  private int clampIndex(int anIndex, List<Notification> aNotifications) {
    if (anIndex >= aNotifications.size()) {
      anIndex = aNotifications.size() - 1;
    } else if (anIndex < 0) {
      anIndex = 0;
    }

    return anIndex;
  }

  /**
   * Delete-all is enabled whenever any notification exists, delete-read when one is read and
   * mark-all-read when one is unread. Phone layout only: tablets have no menu here.
   */
  private void updateActions() {
    if (showInPlace) {
      return;
    }
    final List<Notification> allNotifications = notificationStore.getAllNotifications();
    view().setDetailNavigationEnabled(!allNotifications.isEmpty());
    view().setDetailActionsEnabled(!notificationStore.getReadNotifications().isEmpty());
    view().setDetailFilterEnabled(!notificationStore.getUnreadNotifications().isEmpty());
  }

  //===========================================================================
  //  NotificationDetailPresenter methods
  //===========================================================================

  @Override
  public void deleteDetailNotification() {
    compositeDisposable.add(dataSource.deleteAllNotifications().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onAllDeleted, utils.getSentryHelper()::reportError));
  }

  @Override
  public void markDetailAsRead() {
    final List<String> aMessageIdList = notificationStore.getMessageIds();
    if (aMessageIdList.isEmpty()) {
      return;
    }

    compositeDisposable.add(dataSource.deleteNotifications(aMessageIdList)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> onReadDeleted(aMessageIdList), utils.getSentryHelper()::reportError));
  }

  @Override
  public void reloadDetail() {
    notificationStore.markAllRead();

    showItems();
  }

  @Override
  public void refreshDetail() {
    showItems();
  }

  @Override
  public void showDetailAt(int index) {
    final List<Notification> allNotifications = notificationStore.getAllNotifications();
    if (allNotifications.isEmpty()) {
      return;
    }
    // The row's position counts the listed messages only; the details page through all stored ones.
    final List<MessageItem> rows = messagesBuilder.buildMessages(allNotifications);
    if (index >= 0 && index < rows.size()) {
      final String messageId = rows.get(index).getMessageId();
      for (int i = 0; i < allNotifications.size(); i++) {
        if (messageId.equals(allNotifications.get(i).getMessageId())) {
          index = i;
          break;
        }
      }
    }
    currentIndex = clampIndex(index, allNotifications);
    notificationStore.setReadState(allNotifications.get(currentIndex), true);
    showItems();
    if (showInPlace) {
      view().showDetailCount(currentIndex);
    } else {
      view().showDetailIndex(currentIndex);
    }
  }

  //=========================================================================
  //  Lifecycle methods
  //=========================================================================

  @Override
  public void restoreDetailState(Bundle saveInstanceState) {
    view().showDetailLoading();
    if (saveInstanceState != null) {
      currentIndex = saveInstanceState.getInt(NotificationsPresenterImpl.EXTRA_KEY_MESSAGE_INDEX,
          currentIndex);
    }
    final List<Notification> allNotifications = showItems();
    if (showInPlace && !allNotifications.isEmpty()) {
      currentIndex = clampIndex(currentIndex, allNotifications);
      view().showDetailCount(currentIndex);
    }
  }

  @Override
  public void saveDetailState(Bundle outState) {
    if (outState != null) {
      outState.putInt(NotificationsPresenterImpl.EXTRA_KEY_MESSAGE_INDEX, currentIndex);
    }
  }

  @Override
  public void register() {
    eventBus.register(this);
    // The messages the gateway announces later come through the repository, not the bus.
    compositeDisposable.add(notificationStore.getNotificationsObservable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(fetched -> refreshDetail(), utils.getSentryHelper()::reportError));
  }

  @Override
  public void unregister() {
    eventBus.unregister(this);
  }

  @Override
  protected NotificationDetailView nullView() {
    return new NotificationDetailView() {
      @Override
      public void setDetailActionsEnabled(boolean anEnabledFlag) {

      }

      @Override
      public void setDetailFilterEnabled(boolean anEnabledFlag) {

      }

      @Override
      public void setDetailNavigationEnabled(boolean anEnabledFlag) {

      }

      @Override
      public void showDetailClosed() {

      }

      @Override
      public void showDetailCount(int anItemCount) {

      }

      @Override
      public void showDetailDeleted() {

      }

      @Override
      public void showDetailIndex(int anIndex) {

      }

      @Override
      public void showDetailItems(List<MessageItem> aMessageItemList) {

      }

      @Override
      public void showDetailLoading() {

      }
    };
  }

  //===========================================================================
  // Otto Event handler
  //===========================================================================

  @Subscribe
  public void handleDeleteAllNotificationEvent(
      DeleteLocalNotificationsSuccessEvent aDeleteLocalNotificationsSuccessEvent) {
    refreshDetail();
  }

  @Subscribe
  public void handleDeleteLocalNotificationEvent(
      DeleteLocalNotificationSuccessEvent aDeleteLocalNotificationSuccessEvent) {
    refreshDetail();
  }

  @Subscribe
  public void handleUpdateDetailInfoSuccessEvent(
      UpdateDetailInfoSuccessEvent anUpdateDetailInfoSuccessEvent) {
    refreshDetail();
  }

}
