/*
 * Keeps the local store of notifications in line with the server and hands the resulting lists to
 * observers. refresh reads the date of the newest stored notification, fetches box notifications
 * since then in the device language, runs them through processNotifications and pushes the fetched
 * list to a replaying subject. processNotifications picks a store step by notification type, and
 * every step adds a notification only when its message id is not yet stored, so repeated fetches
 * do not duplicate entries. Read state lives in a preference string set and is copied onto
 * notifications before they are stored, and a synthetic federation notification is added when the
 * account is known not to be federated.
 */
package app.notification2;

import io.reactivex.subjects.BehaviorSubject;
import app.resources.StringResources;


import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.squareup.otto.Bus;

import dagger.Lazy;

import de.meldalio.networking.MobileClient;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthome.android.data.remotecontrol.DeviceRegistry;
import de.meldalio.smarthome.android.data.remotecontrol.RoomModel;
import de.meldalio.smarthomeb2c.activation.gateway.usecases.customerInfo.CustomerFederationCache;
import de.meldalio.smarthomeb2c.commons.business.api.BaseTaskService;
import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.DashboardLoader;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.di.storage.DataCacheHolder;

import app.device.model.SmartDevice;

import app.notification4.NotificationStore;
import inbox.MessageReadEvent;

public class NotificationRepository extends BaseTaskService {
    private final CustomerFederationCache customerFederationCache;
    private final FederationStore federationStore;
    private final NotificationStore localStore;
    private final MobileClient mobileClient;
    private final PreferencesProvider preferencesProvider;
    private final StringResources roomNameResolver;
    private final DeviceRegistry remoteControlRepository;
    private final SentryHelper sentryHelper;
    /**
     * Holds the last published list and replays it to each new subscriber; it is fed by refresh,
     * publish and handleFederationMessage(true).
     */
    private final BehaviorSubject<List<Notification>> notificationsSubject = BehaviorSubject.create();

    NotificationRepository(Context context, NotificationStore localStore, NetworkingFacade networkingFacade, Bus bus, MobileClient mobileClient, NetworkManager networkManager, PreferencesProvider preferencesProvider, Lazy<DashboardLoader> lazy, Utils utils, SentryHelper sentryHelper, StringResources stringResources, DeviceRegistry remoteControlRepository, CustomerFederationCache customerFederationCache, FederationStore federationStore) {
        super(context, networkingFacade, bus, networkManager, lazy, utils);
        this.localStore = localStore;
        this.mobileClient = mobileClient;
        this.preferencesProvider = preferencesProvider;
        this.sentryHelper = sentryHelper;
        this.roomNameResolver = stringResources;
        this.remoteControlRepository = remoteControlRepository;
        this.customerFederationCache = customerFederationCache;
        this.federationStore = federationStore;
    }

    /**
     * Alarm notifications missing a device name, room id or room name are completed from the
     * device cache and room registry before storing. The cache is queried with the device id as
     * uuid, and the first match gives its title as device name and its description as room id. If
     * no device matches, or the room id or room is not found, the method returns and the
     * notification is not stored at all, even if it carried its own room id. Notifications that
     * already have all three values are stored as they are.
     */
    private void enrichAndStore(Notification notification) {
        if (!isStored(notification.getMessageId())) {
            String deviceId = notification.getDeviceId();
            String roomId = null;
            if (notification.getDeviceName() == null || notification.getRoomId() == null || notification.getRoomName() == null) {
                List<SmartDevice> devices = DataCacheHolder.getInstance(this.context, this.sentryHelper).getDeviceCache().find(new String[]{deviceId}, "uuid=?");
                if (devices.size() > 0) {
                    notification.setDeviceName(devices.get(0).getTitle());
                    roomId = devices.get(0).getDescription();
                    notification.setRoomId(roomId);
                }
                if (roomId == null) {
                    return;
                }
                RoomModel room = this.remoteControlRepository.getScene(roomId);
                if (room == null) {
                    return;
                }
                notification.setRoomName(this.roomNameResolver.resolveSystemName(room.getName()));
            }
            this.localStore.add(notification);
        }
    }

    /**
     * Forces the unread state, overriding whatever applyReadState set from the read-messages
     * preference just before.
     */
    private void storeUnread(Notification notification) {
        if (!isStored(notification.getMessageId())) {
            notification.setRead(false);
            this.localStore.add(notification);
        }
    }

    private void storeNotification(Notification notification) {
        if (!isStored(notification.getMessageId())) {
            this.localStore.add(notification);
        }
    }

    /**
     * Default step for types processNotifications does not list; unlike the other steps it also
     * updates an existing entry.
     */
    private void storeAlarmNotification(Notification notification) {
        if (!isStored(notification.getMessageId())) {
            this.localStore.add(notification);
        } else {
            // Already stored: only take over the false-alarm flag.
            this.localStore.findByMessageId(notification.getMessageId()).setFalseAlarm(notification.isFalseAlarm());
        }
    }

    private void storeWithoutFlags(Notification notification) {
        if (!isStored(notification.getMessageId())) {
            this.localStore.add(notification);
        }
    }

    private void storeWithCurrentDate(Notification notification) {
        if (!isStored(notification.getMessageId())) {
            notification.setDate(System.currentTimeMillis());
            this.localStore.add(notification);
        }
    }

    /**
     * Besides storing, clears the location-changed preference, but only for a notification not
     * seen before.
     */
    private void storeWeatherWarning(Notification notification) {
        if (!isStored(notification.getMessageId())) {
            this.localStore.add(notification);
            this.preferencesProvider.putBoolean("pref_has_location_changed", false);
        }
    }

    private void storeWeatherWarningWithLink(Notification notification) {
        if (!isStored(notification.getMessageId())) {
            this.localStore.add(notification);
            this.preferencesProvider.putBoolean("pref_has_location_changed", false);
        }
    }

    /**
     * Marks a notification read when its id is in the read-messages preference set; it never marks
     * one unread, so a read flag that is already set stays set.
     */
    private void applyReadState(Notification notification) {
        Set<String> stringSet = this.preferencesProvider.getStringSet("pref_read_messages_set", new HashSet());
        if (stringSet != null && stringSet.size() > 0 && stringSet.contains(notification.getMessageId())) {
            notification.setRead(true);
        }
    }

    /**
     * Adds the synthetic federation notification at most once, only while the federation store is
     * not dismissed and no entry with the fixed federation id exists. A null federation answer
     * means unknown and adds nothing; only an explicit false does. With notify true, the sorted
     * store is pushed even when nothing was added, as long as the outer check passed.
     */
    private void handleFederationMessage(boolean notify) {
        if (!this.federationStore.isDismissed() && this.localStore.findByMessageId("federation.message.id") == null) {
            Boolean isAccountFederated = this.customerFederationCache.isAccountFederated();
            if (isAccountFederated != null && !isAccountFederated.booleanValue()) {
                Notification notification = new Notification();
                notification.setDate(this.federationStore.getPopupTimeShown());
                notification.setType("federation");
                notification.setMessageId("federation.message.id");
                // Read state is applied so that a federation message marked read earlier stays
                // read after it is recreated.
                applyReadState(notification);
                storeNotification(notification);
            }
            if (notify) {
                this.notificationsSubject.onNext(this.localStore.getAllSorted());
            }
        }
    }

    private boolean isStored(String messageId) {
        return this.localStore.findByMessageId(messageId) != null;
    }

    private void deleteAllRemote() throws Exception {
        this.networkingFacade.deleteAllNotifications();
    }

    /**
     * The federation message exists only locally, so deleting it resets the federation store
     * instead of calling the server. withCallback true also removes the entry from the local store
     * afterwards; a failing server call throws before that and leaves the local entry in place.
     */
    private void deleteRemoteNotification(String notificationId, boolean withCallback) throws Exception {
        if (notificationId.equals("federation.message.id")) {
            this.federationStore.reset();
        } else {
            this.networkingFacade.deleteNotification(notificationId);
        }
        if (withCallback) {
            deleteNotification(notificationId);
        }
    }

    /**
     * Returns -1 when the store is empty; the value is passed as the since argument of the server
     * fetch.
     */
    private Long latestNotificationDate() throws Exception {
        Notification latest = this.localStore.getLatest();
        return latest != null ? latest.getDate() : -1L;
    }

    /**
     * Sends only the language code of the default locale, for example "de" for a German locale.
     */
    private List fetchBoxNotifications(Long since) throws Exception {
        return this.networkingFacade.getBoxNotifications(Locale.getDefault().getLanguage(), since);
    }

    public List<Notification> getNotificationsByType(String notificationType) {
        return this.localStore.getByType(notificationType);
    }

    public List<Notification> getNotificationsByTypeAndRoom(String type, String room) {
        return this.localStore.getByTypeAndDevice(type, room);
    }

    /**
     * Each notification goes through setReadState, so the preference is rewritten and a
     * MessageReadEvent is posted once per stored notification.
     */
    public void markAllRead() {
        Iterator<Notification> it = this.localStore.getAllSorted().iterator();
        while (it.hasNext()) {
            setReadState(it.next(), true);
        }
    }

    public void publish(List<Notification> notifications) {
        this.notificationsSubject.onNext(notifications);
    }

    /**
     * Removes entries only from the local store; the server copies are left alone, and
     * deleteAllAsync handles those.
     */
    public void deleteAllStoredNotifications() {
        ArrayList arrayList = new ArrayList();
        Iterator<Notification> it = this.localStore.getAllSorted().iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getMessageId());
        }
        deleteNotifications(arrayList);
    }

    public void deleteNotifications(List<String> ids) {
        Iterator<String> it = ids.iterator();
        while (it.hasNext()) {
            this.localStore.removeByMessageId(it.next());
        }
    }

    /**
     * Looks only at the single newest notification, so an unread smoke test behind a newer
     * notification gives false.
     */
    public boolean hasUnreadSmokeTest() {
        List<Notification> latestNotifications = getLatestNotifications(1);
        if (!latestNotifications.isEmpty()) {
            Notification notification = latestNotifications.get(0);
            if ("smoke_test_push_message".equals(notification.getType()) && !notification.isRead()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The room name is resolved and read state applied for every notification before the type
     * dispatch, so all store steps see both. The federation check runs even for an empty list,
     * without notifying observers.
     */
    public void processNotifications(List<Notification> notifications) {
        if (!notifications.isEmpty()) {
            for (Notification notification : notifications) {
                notification.setRoomName(this.roomNameResolver.resolveSystemName(notification.getRoomName()));
                applyReadState(notification);
                if ("weather_warning".equals(notification.getType())) {
                    storeWeatherWarning(notification);
                } else if ("weather_warning_with_link".equals(notification.getType())) {
                    storeWeatherWarningWithLink(notification);
                } else if ("allianz_information".equals(notification.getType())) {
                    storeUnread(notification);
                } else if ("alarm_burglar".equals(notification.getType()) || "alarm_burglar_window".equals(notification.getType()) || "alarm_burglar_motion".equals(notification.getType()) || "warning_alarm_zone".equals(notification.getType()) || "warning_alarm_zone_motion".equals(notification.getType()) || "warning_alarm_zone_window".equals(notification.getType())) {
                    enrichAndStore(notification);
                } else if ("sms_phone_number_invalid".equals(notification.getType()) || "sms_limit_reached".equals(notification.getType())) {
                    storeWithCurrentDate(notification);
                } else if ("alarm_system_waiting_for_alarm".equals(notification.getType()) || "alarm_system_deactivated".equals(notification.getType()) || "push_quota_storage_full".equals(notification.getType())) {
                    storeNotification(notification);
                } else if ("smoke_test_push_message".equals(notification.getType())) {
                    storeWithoutFlags(notification);
                } else if ("alarm_cosensor".equals(notification.getType())) {
                    storeWithoutFlags(notification);
                } else {
                    storeAlarmNotification(notification);
                }
            }
        }
        handleFederationMessage(false);
    }

    public void setFalseAlarm(String messageId, boolean state) {
        Notification storedNotification = this.localStore.findByMessageId(messageId);
        if (storedNotification != null) {
            storedNotification.setFalseAlarm(state);
        }
    }

    public void updateAllianzFlag(String messageId, boolean state) {
        Notification storedNotification = this.localStore.findByMessageId(messageId);
        if (storedNotification != null) {
            storedNotification.setAllianz(state);
        }
    }

    /**
     * Updates the flag on the given object, the id in the read-messages preference and the stored
     * copy, then posts a MessageReadEvent. A new set built from the one that was read is written
     * back, rather than changing the read set in place. Example: marking id "a" read when the set
     * is {"b"} writes {"a","b"}, and marking it read again writes the set unchanged.
     */
    public void setReadState(Notification notification, boolean isRead) {
        notification.setRead(isRead);
        Set<String> stringSet = this.preferencesProvider.getStringSet("pref_read_messages_set", null);
        if (stringSet == null) {
            stringSet = new HashSet<>();
        }
        HashSet hashSet = new HashSet(stringSet);
        boolean contains = stringSet.contains(notification.getMessageId());
        if (isRead && !contains) {
            hashSet.add(notification.getMessageId());
        } else if (!isRead && contains) {
            hashSet.remove(notification.getMessageId());
        }
        this.preferencesProvider.putStringSet("pref_read_messages_set", hashSet);
        updateStoredMessage(notification);
        this.eventBus.post(new MessageReadEvent());
    }

    /**
     * Copies the message data onto the stored entry with the same id and does nothing when that id
     * is not stored.
     */
    public void updateStoredMessage(Notification notification) {
        Notification storedNotification = this.localStore.findByMessageId(notification.getMessageId());
        if (storedNotification != null) {
            storedNotification.setMessageData(notification);
        }
    }

    public void clearReadMessages() {
        this.preferencesProvider.remove("pref_read_messages_set");
    }

    /**
     * Order matters: the old federation entry is removed and the popup time saved before
     * handleFederationMessage runs, so a recreated message carries the new popup time as its date
     * and observers get the updated list.
     */
    public void onFederationCompleted(long popupTimeShownDateInMillis) {
        this.federationStore.reset();
        this.localStore.removeByMessageId("federation.message.id");
        this.federationStore.setPopupShown(popupTimeShownDateInMillis);
        handleFederationMessage(true);
    }

    public void checkGateway() {
        // Stored notifications belong to the previous gateway once it changed.
        String deviceId = this.preferencesProvider.getDeviceId();
        String gatewayId = this.mobileClient.getGatewayId();
        // An empty stored id, as on first start, keeps the store; the current gateway id is saved
        // either way.
        if (!TextUtils.isEmpty(deviceId) && !deviceId.equals(gatewayId)) {
            this.localStore.clear();
        }
        this.preferencesProvider.setGatewayId(gatewayId);
    }

    public void clearStore() {
        this.localStore.clear();
    }

    /**
     * Deferred: the server call happens only when the Completable is subscribed, and the local
     * store is not touched.
     */
    public Completable deleteAllAsync() {
        return Completable.fromAction(this::deleteAllRemote);
    }

    public void resetFederation() {
        this.federationStore.reset();
    }

    public void deleteNotification(String notificationId) {
        this.localStore.removeByMessageId(notificationId);
    }

    /**
     * Nothing runs until subscription, and an exception from the delete ends the Completable with
     * that error.
     */
    public Completable deleteNotificationAsync(final String messageId, final boolean withCallback) {
        return Completable.fromAction(() -> deleteRemoteNotification(messageId, withCallback));
    }

    public BehaviorSubject<List<Notification>> getNotificationsObservable() {
        return this.notificationsSubject;
    }

    /**
     * The chain runs on whatever schedulers the shared async transformer sets, and its Disposable
     * is discarded. processNotifications runs as a side effect before the result reaches the
     * subject, and the subject then receives the list fetched from the server, not the full stored
     * list. Errors in any step go to the error reporter instead of the subject.
     */
    @SuppressLint({"CheckResult"})
    public void refresh() {
        Observable.fromCallable(() -> latestNotificationDate())
                .map(timeStamp -> fetchBoxNotifications(timeStamp))
                .doOnError(this.sentryHelper::report)
                .doOnNext(this::processNotifications)
                .doOnError(this.sentryHelper::report)
                .compose(this.utils.getRxUtils().getAsyncObservableTransformer())
                .subscribe(this.notificationsSubject::onNext, this.sentryHelper::report);
    }

    public List<Notification> getLatestNotifications(int limit) {
        return this.localStore.getLatestN(limit);
    }

    /**
     * Returns only the ids of notifications the store reports as read, in the order the store
     * gives them.
     */
    public List<String> getMessageIds() {
        List<Notification> readNotifications = getReadNotifications();
        ArrayList arrayList = new ArrayList();
        Iterator<Notification> it = readNotifications.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next().getMessageId());
        }
        return arrayList;
    }

    public List<Notification> getReadNotifications() {
        return this.localStore.getByReadState(true);
    }

    public List<Notification> getUnreadNotifications() {
        return this.localStore.getByReadState(false);
    }

    public List<Notification> getAllNotifications() {
        return this.localStore.getAllSorted();
    }
}
