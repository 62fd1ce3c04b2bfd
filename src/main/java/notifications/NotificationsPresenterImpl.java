/*
 * Drives the notifications list screen: reads notifications from a NotificationRepository, passes
 * them to the attached NotificationsView, and recomputes which menu actions are enabled after
 * changes. Deletions run as asynchronous Rx streams whose subscriptions are kept in
 * compositeDisposable; their success handlers update local store data and the view, while errors
 * go to the Sentry helper. On tablet layouts, showDetails also opens a detail panel and drives the
 * navigation, filter and action controls. Each Otto event received between register and unregister
 * makes the view refresh after an alarm change.
 */
package notifications;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.os.Bundle;

import com.squareup.otto.Bus;

import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthome.android.event.success.UpdateDetailInfoSuccessEvent;
import de.meldalio.smarthome.android.event.success.alarm.DeactivateAlarmSystemSuccessEvent;
import de.meldalio.smarthome.android.event.success.notifications.DeleteLocalNotificationSuccessEvent;
import de.meldalio.smarthome.android.event.success.notifications.DeleteLocalNotificationsSuccessEvent;
import de.meldalio.smarthomeb2c.alarm.AlarmSystemManager;
import de.meldalio.smarthomeb2c.commons.mvp.RxPresenter;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.Utils;

import app.notification2.NotificationRepository;
import com.squareup.otto.Subscribe;
import de.meldalio.smarthomeb2c.messages.usecases.UpdateNotifications;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Presenter for the list of stored notifications.
 *
 */
public class NotificationsPresenterImpl extends RxPresenter<NotificationsView> implements
    NotificationsPresenter {

  /**
   * Bundle keys read by indexFromBundle; when both are present, the index key wins over the
   * message id.
   */
  public static final String EXTRA_KEY_MESSAGE_INDEX = "extra_key_message_index";
  public static final String EXTRA_KEY_MESSAGE_ID = "extra_key_message_id";

  private static final Logger LOG =
      LoggerFactory.getLogger(NotificationsPresenterImpl.class.getSimpleName());

  private final UpdateNotifications dataSource;

  private final NotificationRepository notificationStore;

  private final Utils utils;

  private final PreferencesProvider preferences;

  private final Bus eventBus;

  private final AlarmSystemManager alarmSystemManager;

  /**
   * Fixed at construction from the tablet layout; gates the detail panel and the extra controls
   * set in updateActions.
   */
  private final boolean showDetails;

  /**
   * Instantiates a new {@link NotificationsPresenterImpl},
   *
   * @param utilsArg the utilities object
   * @param notificationStoreArg the {@link NotificationRepository}
   * @param preferencesArg the preferences helper class
   * @param eventBusArg the Otto {@link Bus} eventbus
   * @param alarmSystemManagerArg ths implementation of the {@link AlarmSystemManager} interface
   */
  public NotificationsPresenterImpl(Utils utilsArg, NotificationRepository notificationStoreArg,
      PreferencesProvider preferencesArg, Bus eventBusArg,
      AlarmSystemManager alarmSystemManagerArg, LayoutConfiguration layoutConfiguration,
      UpdateNotifications aDataSource) {
    // The base presenter receives the Rx helpers that later appear as rxUtils.
    super(utilsArg.getRxUtils());

    utils = utilsArg;
    notificationStore = notificationStoreArg;
    preferences = preferencesArg;
    eventBus = eventBusArg;
    alarmSystemManager = alarmSystemManagerArg;
    showDetails = layoutConfiguration.isTabletLayout();
    dataSource = aDataSource;
  }

  //===========================================================================
  //  Business methods
  //===========================================================================

  private boolean hasNotifications(final List<Notification> aNotificationList) {
    // A null list counts as empty.
    return aNotificationList != null && !aNotificationList.isEmpty();
  }

  /** Deletes one notification from the database. */
  private void deleteNotificationAt(int index, List<Notification> aNotifications) {
    // index must already be valid, so callers clamp it first; the handler receives the list taken
    // before deletion.
    Notification aNotification = aNotifications.get(index);

    // Work runs on the io scheduler and the handlers on the main thread, since they touch the
    // view.
    compositeDisposable.add(
        notificationStore.deleteNotificationAsync(aNotification.getMessageId(), true)
            .compose(rxUtils.getAsyncCompletableTransformer()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> onNotificationDeleted(aNotifications, aNotification),
                this::handleDeleteError));
  }

  /** Returns the notification index for the selected message. */
  private int indexFromBundle(final Bundle extras, final List<Notification> notifications) {
    // A null bundle, a missing id or an id with no match all give 0. A stored index is returned as
    // stored. An id is found by linear scan, e.g. an id matching the third entry gives 2.
    if (extras == null) {
      return 0;
    }
    if (extras.containsKey(EXTRA_KEY_MESSAGE_INDEX)) {
      return extras.getInt(EXTRA_KEY_MESSAGE_INDEX);
    } else {
      final String messageId = extras.getString(EXTRA_KEY_MESSAGE_ID);
      if (messageId == null) {
        return 0;
      }
      int index = 0;
      for (final Notification aNotification : notifications) {
        if (messageId.equals(aNotification.getMessageId())) {
          return index;
        }
        index++;
      }
    }

    return 0;
  }

  /** Gets all stored notifications. */
  private List<Notification> getNotifications() {
    return notificationStore.getAllNotifications();
  }

  /** Clears all notifications. */
  private void onAllDeleted() throws Exception {
    // Local cleanup runs only after the asynchronous delete succeeds, and before the view reports
    // success and the title updates.
    notificationStore.clearReadMessages();
    notificationStore.clearStore();
    notificationStore.resetFederation();

    view().showDeletionSuccess();

    updateTitle();
  }

  private void handleDeleteAllError(Throwable error) throws Exception {
    utils.getSentryHelper().reportError(error);
  }

  /** Handler called when a notification was deleted successfully. */
  private void onNotificationDeleted(List aNotifications, Notification aNotification)
      throws Exception {
    // The list was read before deletion, so its size minus one is the remaining count, e.g. 3
    // before gives 2.
    onRemainingCount(aNotifications.size() - 1);

    utils.getNotificationHelperInstance().cancelNotification(aNotification.getMessageId());
  }

  private void handleDeleteError(Throwable error) throws Exception {
    utils.getSentryHelper().reportError(error);
  }

  /** Handler called on successful "deleteLocalNotifications". */
  private void onLocalDeleted() throws Exception {
    // The store is emptied before updateActions, which reads the store, so the buttons reflect the
    // deletion.
    notificationStore.deleteAllStoredNotifications();

    view().hideLoader();

    updateActions();
  }

  /** Handler called on successful "markAllAsRead". */
  private void onListDeleted(List aMessageIdList) throws Exception {
    // The ids leave the local store before updateActions reads it, so the action state matches.
    notificationStore.deleteNotifications(aMessageIdList);

    updateActions();

    view().hideLoader();
  }

  private void onRemainingCount(int aRemainingMessages) {
    view().hideLoader();
    // Only an empty list resets the title and shows the empty message; otherwise just the loader
    // is hidden.
    if (aRemainingMessages == 0) {
      updateTitle();
      view().showEmptyMessage();
    }
  }

  private void refreshAfterEvent() {
    view().refreshAfterAlarmChange();
  }

  /**
   * Pulls an index into range, e.g. size 5 turns 7 into 4 and -2 into 0; an empty list would give
   * -1, so callers check hasNotifications first.
   */
  private int clampIndex(int anIndex, List<Notification> aNotifications) {
    if (anIndex >= aNotifications.size()) {
      anIndex = aNotifications.size() - 1;
    } else if (anIndex < 0) {
      anIndex = 0;
    }

    return anIndex;
  }

  private void updateTitle() {
    final String title = utils.getPreferences().getNotificationsTitle();
    view().showTitle(title);
  }

  /**
   * Delete and mark-all are enabled whenever any notification exists.
   */
  private void updateActions() {
    final List<Notification> allNotifications = getNotifications();
    final List<Notification> readNotifications = notificationStore.getReadNotifications();
    view().setDeleteEnabled(!allNotifications.isEmpty());
    view().setMarkAllEnabled(!allNotifications.isEmpty());

    // below lines are relevant only for the tablet version
    if (!showDetails) {
      return;
    }
    view().setNavigationEnabled(!allNotifications.isEmpty());
    // Only counts are compared, e.g. 4 total and 4 read disables the filter but enables actions,
    // since at least one is read.
    final boolean allRead = allNotifications.size() == readNotifications.size();
    view().setFilterEnabled(!allNotifications.isEmpty() && !allRead);
    view().setActionsEnabled(!allNotifications.isEmpty() && !readNotifications.isEmpty());
  }

  private void updateTitleForIndex(int anIndex, int anEntryCount) {
    final String title = utils.getPreferences().formatPageOfTotal(anIndex, anEntryCount);
    view().showTitle(title);
  }

  //===========================================================================
  //  NotificationsControl methods
  //===========================================================================

  @Override
  public void onDialogButtonClicked(int anIndex, GenericDialogListener.ButtonType aButtonType) {
    List<Notification> theAllNotifications = getNotifications();
    // Only the positive button deletes, and only when notifications exist.
    if (hasNotifications(theAllNotifications)
        && aButtonType.equals(GenericDialogListener.ButtonType.POSITIVE_BUTTON)) {
      try {
        int aCorrectedIndex = clampIndex(anIndex, theAllNotifications);
        deleteNotificationAt(aCorrectedIndex, theAllNotifications);
      } catch (Exception e) {
        LOG.debug(e.getMessage());
        utils.getSentryHelper().reportError(e);
      }
    }
  }

  @Override
  public void deleteAllNotifications() {
    // No schedulers are set here, so threading comes entirely from the transformer.
    compositeDisposable.add(notificationStore.deleteAllAsync()
        .compose(rxUtils.getAsyncCompletableTransformer())
        .subscribe(this::onAllDeleted, this::handleDeleteAllError));
  }

  @Override
  public void deleteLocalNotifications() {
    compositeDisposable.add(dataSource.deleteAllNotifications().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onLocalDeleted, utils.getSentryHelper()::reportError));
  }

  @Override
  public void reloadNotifications() {
    // Marks everything read locally before the refresh, so the list and action state show it.
    notificationStore.markAllRead();

    view().refreshList();

    updateActions();
  }

  @Override
  public void markAllAsRead() {
    List aMessageIdList = notificationStore.getMessageIds();
    // With no ids, no request is sent and nothing changes.
    if (aMessageIdList.isEmpty()) {
      return;
    }

    compositeDisposable.add(dataSource.deleteNotifications(aMessageIdList).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> this.onListDeleted(aMessageIdList), utils.getSentryHelper()::reportError));
  }

  @Override
  public void setNotificationRead(int index, boolean read) {
    final List<Notification> allNotifications = getNotifications();
    if (hasNotifications(allNotifications)) {
      // An index at or past the end changes nothing, but the title still updates.
      if (index < allNotifications.size()) {
        final Notification theNotification = allNotifications.get(index);
        notificationStore.setReadState(theNotification, read);
        view().refreshList();
        updateActions();
        // Runs after updateActions, so this value overrides the delete state that updateActions
        // just set.
        view().setDeleteEnabled(read);
        // update the menu state...
        if (!read) {
          view().showUnreadWarning();
        }
      }
      updateTitleForIndex(index, allNotifications.size());
    } else {
      updateTitle();
    }
  }

  @Override
  public void showNotificationAt(int index) {
    final List<Notification> allNotifications = getNotifications();
    if (hasNotifications(allNotifications)) {
      // On tablets the panel opens before the content and title are set.
      if (showDetails) {
        view().showDetailPanel();
      }
      int from = clampIndex(index, allNotifications);
      updateTitleForIndex(from, allNotifications.size());
      view().showNotificationAt(allNotifications, from,
          alarmSystemManager.getAlarmDelayMillis());
    } else {
      // An empty tablet layout gets an empty list at index 0 with zero delay; phones show the
      // empty message.
      if (showDetails) {
        updateTitle();
        view().showNotificationAt(new ArrayList<>(), 0, 0);
      } else {
        view().showEmptyMessage();
      }
    }
    // Runs in both branches, so actions match the list either way.
    updateActions();
  }

  //=========================================================================
  //  Lifecycle methods
  //=========================================================================

  @Override
  public void restoreState(Bundle aStateBundle) {
    List<Notification> theAllNotifications = notificationStore.getAllNotifications();
    // With no notifications nothing is shown, and the title keeps its old value.
    if (hasNotifications(theAllNotifications)) {
      int index = indexFromBundle(aStateBundle, theAllNotifications);
      view().showNotifications(theAllNotifications, index);
      if (showDetails) {
        view().showDetailPanel();
      }
      updateTitleForIndex(index, theAllNotifications.size());
    }
  }

  @Override
  public void register() {
    // Otto delivers @Subscribe events to this instance only while it is registered; calls must
    // pair with unregister.
    eventBus.register(this);
  }

  @Override
  public void unregister() {
    eventBus.unregister(this);
  }

  @Override
  protected NotificationsView nullView() {
    // Every method does nothing, so calls on it have no effect.
    return new NotificationsView() {
      @Override
      public void showTitle(String aText) {

      }

      @Override
      public void showDeletionSuccess() {

      }

      @Override
      public void refreshList() {

      }

      @Override
      public void showEmptyMessage() {

      }

      @Override
      public void setDeleteEnabled(boolean anEnabledFlag) {

      }

      @Override
      public void setActionsEnabled(boolean anEnabledFlag) {

      }

      @Override
      public void setMarkAllEnabled(boolean anEnabledFlag) {

      }

      @Override
      public void showUnreadWarning() {

      }

      @Override
      public void showNotifications(List<Notification> aNotificationList, int anIndex) {

      }

      @Override
      public void setFilterEnabled(boolean anEnabledFlag) {

      }

      @Override
      public void hideLoader() {

      }

      @Override
      public void showDetailPanel() {

      }

      @Override
      public void showNotificationAt(List<Notification> aNotificationList, int anIndex,
          long anAlarmDelayMillis) {

      }

      @Override
      public void refreshAfterAlarmChange() {

      }

      @Override
      public void setNavigationEnabled(boolean anEnabledFlag) {

      }
    };
  }

  //===========================================================================
  // Otto Event handler
  //===========================================================================

  @Subscribe
  public void handleDeactivateAlarmSystemSuccessEvent(
      DeactivateAlarmSystemSuccessEvent aDeactivateAlarmSystemSuccessEvent) {
    // All four handlers respond the same way, by asking the view to refresh after an alarm change.
    refreshAfterEvent();
  }

  @Subscribe
  public void handleDeleteAllNotificationEvent(
      DeleteLocalNotificationsSuccessEvent aDeleteLocalNotificationsSuccessEvent) {
    refreshAfterEvent();
  }

  @Subscribe
  public void handleDeleteLocalNotificationEvent(
      DeleteLocalNotificationSuccessEvent aDeleteLocalNotificationSuccessEvent) {
    refreshAfterEvent();
  }

  @Subscribe
  public void handleUpdateDetailInfoSuccessEvent(
      UpdateDetailInfoSuccessEvent anUpdateDetailInfoSuccessEvent) {
    refreshAfterEvent();
  }

}
