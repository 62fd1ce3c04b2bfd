/*
 * Opens a WebSocket event connection to the gateway through the mobile client's connection factory
 * and registers topic listeners that turn gateway events into app-side effects: ACTION_UPDATE
 * broadcasts carrying a TaskType, room-list syncs on roomManager, and values pushed onto the two
 * BehaviorSubjects. startListener builds the connection and registers every listener, retrying on
 * a 500 ms timer while fewer than three retries have run, and after that broadcasts a failure
 * kind. stopEventListener removes the listeners asynchronously. All listeners share the eventConn
 * field, and their common base class forwards errors only from the current connection, so
 * replacing that field silences older ones. handleError sorts errors into a box-connection error
 * event, a rebuild of listeners on the same connection, or a broadcast.
 */
package de.meldalio.smarthomeb2c.commons.service;


import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.bradero.client.ServiceGatewayConnection;
import com.bradero.client.ServiceGatewayEvent;
import com.bradero.client.ServiceGatewayEventConnection;
import com.bradero.client.ServiceGatewayEventListener;
import com.bradero.client.exceptions.AuthException;
import com.bradero.client.factory.ConnectionFactory;
import com.squareup.otto.Bus;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthome.android.event.enums.TaskType;
import de.meldalio.smarthomeb2c.commons.business.api.DashboardSync;
import de.meldalio.smarthomeb2c.commons.event.device.ItemStateUpdateEvent;
import de.meldalio.smarthomeb2c.commons.event.device.ThingUpdatedEvent;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.RxUtils;
import de.meldalio.smarthomeb2c.networking.NetworkManager;

import io.reactivex.Completable;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;


import platform.PlatformStateEventListener;

/**
 * Manages event connections to the smart home gateway.
 */
public class EventListenerManager {
    /**
     * Intent action of every broadcast here; each one carries a TaskType under the extra
     * "task_type", is limited to the app's own package, and reaches only receivers holding
     * UPDATE_DEVICE_PERMISSION.
     */
    public static final String ACTION_UPDATE = "de.meldalio.smarthome.UPDATE_DEVICE";
    private static final String UPDATE_DEVICE_PERMISSION = "de.meldalio.smarthomeb2c.permission.ALLOW_UPDATE";
    /**
     * Filter argument for the first group of topics, used in place of the filter expressions given
     * to the other two groups.
     */
    private static final String NO_FILTER = "";
    /**
     * Number of scheduled retries startListener allows before it broadcasts a failure kind; it is
     * compared with retryCount, which only a successful start resets.
     */
    private static final int ADD_LISTENER_RETRY_COUNT = 3;
    private static final String TOPIC_UPDATE_EVENTS = "smarthome/update/*";
    private static final String TOPIC_UPDATE_CHANNEL_EVENTS = "smarthome";
    private static final String TOPIC_DEVICE_UPDATE_EVENTS = "smarthome/devices/statusUpdated";
    private static final String TOPIC_B2C_PLUGIN_EVENTS = "de/meldalio/smarthome/*";
    private static final String TOPIC_PLATFORM_STATE_EVENTS = "org/osgi/framework/ServiceEvent/MODIFIED";
    private static final String TOPIC_THING_ADDED_EVENTS = "smarthome/thing/added";
    private static final String TOPIC_ROOM_UPDATE_EVENTS = "smarthome/rooms/thingUpdated";
    private static final String TOPIC_THING_UPDATE_EVENTS = "smarthome/thing/updated";
    /**
     * Message fragment that onError drops for the current connection while internet is available.
     */
    private static final String END_OF_STREAM_ERROR = "unexpected end of stream on Connection";
    /**
     * With internet available, a message containing this makes handleError post the box-connection
     * error event instead of reconnecting.
     */
    private static final String GATEWAY_OFFLINE = "Gateway Offline";

    private static final Logger LOGGER = LoggerFactory.getLogger(EventListenerManager.class);

    private final Context context;
    private final MobileClient mobileClient;
    private final SmartHomeServiceHelper serviceHelper;
    private final NetworkManager networkManager;
    private final Bus eventBus;
    private final RxUtils rxUtils;
    private final SentryHelper sentryHelper;
    private final PlatformStateEventListener platformStateEventListener;
    /**
     * Fed only by updateEventListener, with the item name and the unwrapped state as text.
     */
    private final BehaviorSubject<ItemStateUpdateEvent> itemStateUpdateEventSubject;
    private final BehaviorSubject<ThingUpdatedEvent> thingUpdatedEventSubject;
    /**
     * Used only to schedule GET_ROOM_LIST syncs, always with false as the second argument.
     */
    private final DashboardSync roomManager;

    /**
     * Set true after a successful start, and false once the clearing in stopEventListener
     * completes or fails; read by isListeningEvents.
     */
    private boolean listeningEvents = false;

    /**
     * Current event connection, replaced on each successful start; the listener base class
     * compares against it to ignore errors of older connections.
     */
    private ServiceGatewayEventConnection eventConn = null;
    /**
     * Incremented by retryStartListener before each retry and set back to 0 only after a
     * successful start.
     */
    private int retryCount;

    /**
     * Schedules a room-list sync for item added or removed events on the "smarthome" topic, unless
     * the item is tagged "thing".
     */
    private final ConnectionHandlingEventListener updateChannelEventListener = new ConnectionHandlingEventListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void onEvent(final ServiceGatewayEventConnection connection, final ServiceGatewayEvent event) {
            String type = event.getContentAsString("type");
            // Repeats the type filter given at registration, so events of any other type are
            // dropped here as well.
            if (!"ItemAddedEvent".equals(type) && !"ItemRemovedEvent".equals(type)) {
                return;
            }

            String topic = event.getContentAsString("topic");
            String topicSuffix = "";
            if (topic != null) {
                // Keeps the text after the last '/'; with no '/' lastIndexOf is -1 and the whole
                // topic is kept, e.g. "smarthome/items/lamp1/added" gives "added".
                int lastPathSeparatorIndex = topic.lastIndexOf("/");
                topicSuffix = topic.substring(lastPathSeparatorIndex + 1);
            }

            // A null topic leaves the suffix empty, so such events stop here.
            if (!topicSuffix.equals("added") && !topicSuffix.equals("removed")) {
                return;
            }

            // A payload that fails to parse or lacks a "tags" array ends in the catch and is only
            // debug-logged, so no sync is scheduled.
            try {
                String payloadString = event.getContentAsString("payload");
                JSONObject payload = new JSONObject(payloadString);
                JSONArray tags = payload.getJSONArray("tags");
                for (int i = 0; i < tags.length(); i++) {
                    String tag = tags.getString(i);
                    // A single "thing" tag is enough to skip the sync for the whole event.
                    if ("thing".equals(tag)) {
                        return;
                    }
                }

                roomManager.scheduleSync(TaskType.GET_ROOM_LIST, false);
            } catch (Exception ex) {
                LOGGER.debug("Error when parsing payload", ex);
            }
        }
    };

    /**
     * Forwards item state changes, already narrowed at registration to events that have a state
     * and an item with one of four name prefixes, to itemStateUpdateEventSubject.
     */
    private final ConnectionHandlingEventListener updateEventListener = new ConnectionHandlingEventListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void onEvent(final ServiceGatewayEventConnection connection, final ServiceGatewayEvent event) {
            Object itemObj = event.getContent("item");
            Object stateObj = event.getContent("state");
            // A state given as a map is replaced by its "value" entry, e.g. {value=ON} becomes ON;
            // other states pass unchanged.
            final Object unwrappedState = unwrapIfNecessary(stateObj);

            // A null state, including a map without "value", or a non-string item is reported to
            // sentryHelper instead of being published.
            if (unwrappedState == null || !(itemObj instanceof String)) {
                sentryHelper.captureMessage("unknown update " + itemObj + " = " + unwrappedState);
                return;
            }

            handleItemStateUpdate((String) itemObj, unwrappedState.toString());
        }
    };

    /**
     * Schedules a room-list sync when a device's status is REMOVING or REMOVED; every other status
     * does nothing.
     */
    private final ConnectionHandlingEventListener deviceUpdateEventListener = new ConnectionHandlingEventListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void onEvent(final ServiceGatewayEventConnection connection, final ServiceGatewayEvent event) {
            // A missing deviceStatus map, a non-string status, or a null status (a switch on a
            // null String throws NullPointerException) lands in the catch and is reported.
            try {
                Map<?, ?> devicesEvent = (Map<?, ?>) event.getContent("deviceStatus");
                String status = (String) devicesEvent.get("status");
                switch (status) {
                    case "REMOVING":
                    case "REMOVED":
                        roomManager.scheduleSync(TaskType.GET_ROOM_LIST, false);
                        break;
                    default:
                        break;

                }
            } catch (Exception ex) {
                sentryHelper.captureExceptionWithMessage(ex, "cannot process update event");
            }
        }
    };

    /**
     * Every room thingUpdated event triggers a sync; its content is not read.
     */
    private final ConnectionHandlingEventListener roomUpdateEventListener = new ConnectionHandlingEventListener() {
        @Override
        public void onEvent(final ServiceGatewayEventConnection connection, final ServiceGatewayEvent event) {
            roomManager.scheduleSync(TaskType.GET_ROOM_LIST, false);
        }
    };

    /**
     * Publishes the thing's id, room and name; a missing "thing" map or a non-string field throws
     * inside the try and is reported instead.
     */
    private final ConnectionHandlingEventListener thingUpdateEventListener = new ConnectionHandlingEventListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void onEvent(final ServiceGatewayEventConnection connection, final ServiceGatewayEvent event) {
            try {
                Map<?, ?> thingEvent = (Map<?, ?>) event.getContent("thing");
                String thingId = (String) thingEvent.get("id");
                String roomId = getRoomId(thingEvent);
                String name = (String) thingEvent.get("name");
                thingUpdatedEventSubject.onNext(new ThingUpdatedEvent(thingId, roomId, name));
            } catch (Exception ex) {
                sentryHelper.captureExceptionWithMessage(ex, "cannot process update event");
            }
        }

    };

    /**
     * Every thing-added event triggers a room-list sync; its content is not read.
     */
    private final ConnectionHandlingEventListener thingAddedEventListener = new ConnectionHandlingEventListener() {
        @Override
        public void onEvent(final ServiceGatewayEventConnection connection, final ServiceGatewayEvent event) {
            roomManager.scheduleSync(TaskType.GET_ROOM_LIST, false);
        }

    };

    /**
     * Package-private and reached through EventListenerManager_Factory; it only stores
     * dependencies, and no connection exists until startListener runs.
     */
    EventListenerManager(Context context, MobileClient mobileClient, SmartHomeServiceHelper serviceHelper, NetworkManager networkManager, Bus eventBus,
                         RxUtils rxUtils, SentryHelper sentryHelper, PlatformStateEventListener platformStateEventListener,
                         BehaviorSubject<ItemStateUpdateEvent> itemStateUpdateEventSubject, BehaviorSubject<ThingUpdatedEvent> thingUpdatedEventSubject, DashboardSync roomManager) {
        this.context = context;
        this.mobileClient = mobileClient;
        this.serviceHelper = serviceHelper;
        this.networkManager = networkManager;
        this.eventBus = eventBus;
        this.rxUtils = rxUtils;
        this.sentryHelper = sentryHelper;
        this.platformStateEventListener = platformStateEventListener;
        this.itemStateUpdateEventSubject = itemStateUpdateEventSubject;
        this.thingUpdatedEventSubject = thingUpdatedEventSubject;
        this.roomManager = roomManager;
    }

    /**
     * Removes the listeners but neither closes nor nulls eventConn; failures are only logged as
     * warnings, so callers carry on as if clearing worked.
     */
    private void clearEventListeners() {
        if (eventConn == null) {
            return;
        }

        try {
            LOGGER.debug("Clearing all event listeners");
            eventConn.removeAllEventListeners();
        } catch (Exception ex) {
            LOGGER.warn("Error removing event listeners ", ex);
        }
    }

    /**
     * Wraps handleEvent so that plugin events share the error handling of
     * ConnectionHandlingEventListener; a new instance is made on each registration.
     */
    private ServiceGatewayEventListener createEventListener() {
        return new ConnectionHandlingEventListener() {
            @Override
            public void onEvent(ServiceGatewayEventConnection connection, ServiceGatewayEvent event) {
                handleEvent(event);
            }
        };
    }

    /**
     * Requires eventConn to be set. Registers three groups: six topics in one call with no filter
     * expression, then item state updates with a filter, then the "smarthome" topic with a filter.
     */
    private void createEventListeners() throws AuthException {
        LOGGER.debug("Creating WebSocket event listeners");
        Collection<ServiceGatewayEventConnection.TopicAndListener> topicAndListeners = new ArrayList<>();
        topicAndListeners.add(new ServiceGatewayEventConnection.TopicAndListener(TOPIC_B2C_PLUGIN_EVENTS, createEventListener()));
        topicAndListeners.add(new ServiceGatewayEventConnection.TopicAndListener(TOPIC_PLATFORM_STATE_EVENTS, platformStateEventListener));
        topicAndListeners.add(new ServiceGatewayEventConnection.TopicAndListener(TOPIC_THING_ADDED_EVENTS, thingAddedEventListener));
        topicAndListeners.add(new ServiceGatewayEventConnection.TopicAndListener(TOPIC_THING_UPDATE_EVENTS, thingUpdateEventListener));
        topicAndListeners.add(new ServiceGatewayEventConnection.TopicAndListener(TOPIC_ROOM_UPDATE_EVENTS, roomUpdateEventListener));
        topicAndListeners.add(new ServiceGatewayEventConnection.TopicAndListener(TOPIC_DEVICE_UPDATE_EVENTS, deviceUpdateEventListener));
        eventConn.addEventListener(topicAndListeners, NO_FILTER);
        Collection<ServiceGatewayEventConnection.TopicAndListener> topicAndListenerUpdate = Collections.singletonList(
                new ServiceGatewayEventConnection.TopicAndListener(TOPIC_UPDATE_EVENTS, updateEventListener));
        // LDAP-style filter: an event must have a state, and its item must match one of the four
        // listed prefixes.
        eventConn.addEventListener(topicAndListenerUpdate,
                "(&(state=*)" +
                        "(|(item=miele_*)(item=homeconnect_*)(item=nuki_*)(item=tcl_*)))");
        Collection<ServiceGatewayEventConnection.TopicAndListener> topicAndListenerUpdateChannel = Collections.singletonList(
                new ServiceGatewayEventConnection.TopicAndListener(TOPIC_UPDATE_CHANNEL_EVENTS, updateChannelEventListener));
        eventConn.addEventListener(topicAndListenerUpdateChannel,
                "(|(type=ItemAddedEvent)(type=ItemRemovedEvent))");
    }

    /**
     * Clearing comes first so the previous connection loses its listeners before eventConn is
     * replaced; after the swap, errors from the old connection are ignored by the base listener.
     */
    private void createWebSocketsEventConnection(ConnectionFactory connectionFactory, ServiceGatewayConnection gatewayConnection) throws AuthException {
        clearEventListeners();
        eventConn = connectionFactory.getGatewayEventConnection(gatewayConnection);
        createEventListeners();
    }

    /**
     * Socket timeouts or SSL read errors require the event connections to be re-established.
     */
    private boolean failureRequiresReconnect(Throwable exception) {
        // An SSLException counts only when its message contains "Read error"; one with a null or
        // any other message does not.
        return exception instanceof SocketTimeoutException ||
                (exception instanceof SSLException && exception.getMessage() != null && exception.getMessage().contains("Read error"));
    }


    /**
     * Things without a "roomId" go to "SYSTEM"; a non-string roomId throws ClassCastException,
     * which the caller reports.
     */
    private String getRoomId(Map<?, ?> thingEvent) {
        String locationId = (String) thingEvent.get("roomId");
        if (locationId == null) {
            return "SYSTEM";
        }
        return locationId;
    }

    /**
     * Order decides the outcome: gateway offline with internet posts the box-connection error and
     * stops, reconnectable failures rebuild the listeners, and only the remaining messages can
     * turn into broadcasts.
     */
    private void handleError(String message, Throwable exception) {
        // Every error except one whose message is exactly "Socket closed" is reported, including
        // the ones handled below.
        if (!"Socket closed".equals(message)) {
            sentryHelper.captureException(exception);
        }

        if (networkManager.hasInternet() && message != null && message.contains(GATEWAY_OFFLINE)) {
            eventBus.post(TaskType.CHECK_BOX_CONNECTION.getErrorEvent());
            return;
        }
        if (failureRequiresReconnect(exception)) {
            try {
                // in case of a socket timeout, we need to restart the listeners
                LOGGER.debug("Restarting event listeners");
                // The same eventConn is reused here, and only the listeners are rebuilded.
                clearEventListeners();
                // Rebuilds on the existing eventConn; an AuthException here is reported and not
                // retried.
                createEventListeners();
            } catch (AuthException ex) {
                sentryHelper.captureExceptionWithMessage(ex, "Failed to restart event listeners");
            }
            return;
        }
        // A null message, or one matching neither text, causes no broadcast.
        if (message != null) {
            if (message.contains("Timeout expired")) {
                Intent intent = new Intent(ACTION_UPDATE);
                intent.setPackage(context.getPackageName());
                intent.putExtra("task_type", TaskType.BOX_NOT_REACHABLE);
                context.sendBroadcast(intent, UPDATE_DEVICE_PERMISSION);
            } else if (message.contains("Error during long polling")) {
                Intent intent = new Intent(ACTION_UPDATE);
                intent.setPackage(context.getPackageName());
                intent.putExtra("task_type", TaskType.SMARTHOME_SERVICE_GENERIC_ERROR);
                context.sendBroadcast(intent, UPDATE_DEVICE_PERMISSION);
            }
        }
    }

    /**
     * serviceHelper maps the event to a TaskType; NONE means nothing to announce, and any other
     * value is broadcast in the same shape as sendActionUpdateBroadcast.
     */
    private void handleEvent(ServiceGatewayEvent event) {
        LOGGER.debug("Event received: {}", event);
        TaskType taskType = serviceHelper.handleEvent(event);
        if (taskType != TaskType.NONE) {
            Intent intent = new Intent(ACTION_UPDATE);
            intent.setPackage(context.getPackageName());
            intent.putExtra("task_type", taskType);
            context.sendBroadcast(intent, UPDATE_DEVICE_PERMISSION);
        }
    }

    private void handleItemStateUpdate(String itemName, String state) {
        itemStateUpdateEventSubject.onNext(new ItemStateUpdateEvent(itemName, state));
    }

    @SuppressLint("CheckResult")
    private void retryStartListener() {
        // Runs startListener again after 500 ms on an io thread; the returned Disposable is not
        // kept. retryCount is raised before the call, so it already counts this retry.
        Completable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(() -> {
            LOGGER.debug("Retrying to start WebSocket listeners, retry no. {}", retryCount);
            retryCount++;
            startListener();
        });
    }

    /**
     * Shared broadcast for startListener's failure kinds, including TaskType.NONE.
     */
    private void sendActionUpdateBroadcast(TaskType event) {
        Intent intent = new Intent(ACTION_UPDATE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("task_type", event);
        context.sendBroadcast(intent, UPDATE_DEVICE_PERMISSION);
    }

    /**
     * Returns a cold Completable which clears all event listeners when subscribed.
     * Can be observed multiple times.
     *
     * @return A cold Completable which clears all event listeners when subscribed.
     */
    private Completable stopEventListenerRx() {
        return Completable.fromAction(this::clearEventListeners);
    }

    /**
     * A Map yields its "value" entry, which is null when absent; anything else, null included, is
     * returned as it is.
     */
    private Object unwrapIfNecessary(Object obj) {
        if (obj instanceof Map) {
            return ((Map) obj).get("value");
        } else {
            return obj;
        }
    }

    public boolean isListeningEvents() {
        return listeningEvents;
    }

    /**
     * When no network is available, nothing happens: no connection, no retry, and listeningEvents
     * stays as it was. A failure schedules a retry while retryCount is below 3; failures at 0, 1
     * and 2 retry, and the fourth broadcasts BOX_NOT_REACHABLE for an unreachable gateway,
     * CONNECTION_NOT_ESTABLISHED with internet, and NONE otherwise.
     */
    void startListener() {
        // Called outside the try, so a failure here reaches the caller and is not retried.
        ConnectionFactory connectionFactory = mobileClient.getConnectionFactory();
        try {
            ServiceGatewayConnection gatewayConnection = mobileClient.getGatewayConnection();
            if (networkManager.isNetworkAvailable()) {
                createWebSocketsEventConnection(connectionFactory, gatewayConnection);
                listeningEvents = true;
                retryCount = 0;
            }
        } catch (Exception ex) {
            sentryHelper.captureExceptionWithMessage(ex, "Failed to create an event connection");
            if (retryCount < ADD_LISTENER_RETRY_COUNT) {
                retryStartListener();
            } else if (ex.getMessage() != null && ex.getMessage().contains("Connection to the target gateway is not available")) {
                sendActionUpdateBroadcast(TaskType.BOX_NOT_REACHABLE);
            } else if (networkManager.hasInternet()) {
                sendActionUpdateBroadcast(TaskType.CONNECTION_NOT_ESTABLISHED);
            } else {
                sendActionUpdateBroadcast(TaskType.NONE);
            }
        }
    }

    /**
     * Clearing runs through rxUtils' async transformer, so listeningEvents changes later, not when
     * this method returns; the connection itself stays in eventConn.
     */
    void stopEventListener() {
        LOGGER.debug("Stopping event listener");
        stopEventListenerRx()
                .compose(rxUtils.getAsyncCompletableTransformer())
                .doOnComplete(() -> {
                    LOGGER.debug("WebSockets closed");
                    listeningEvents = false;
                })
                .doOnError(e -> {
                    sentryHelper.captureExceptionWithMessage(e, "Failed to stop WebsSockets");
                    listeningEvents = false;
                })
                .subscribe();
    }

    /**
     * Base listener that passes errors of the current event connection on to the error handling.
     * Errors of an older, replaced event connection are ignored.
     */
    private abstract class ConnectionHandlingEventListener implements ServiceGatewayEventListener {
        /**
         * An end-of-stream error on the current connection while internet is available is dropped;
         * other errors of the current connection go to handleError, and errors of any other
         * connection are only logged.
         */
        @Override
        public void onError(ServiceGatewayEventConnection connection, String message, Throwable exception) {
            LOGGER.debug("Error receiving event: {} {}", message, exception);
            if (eventConn == connection && networkManager.hasInternet() && message != null && message.contains(END_OF_STREAM_ERROR)) {
                return;
            }
            if (eventConn == connection) {
                handleError(message, exception);
            }
        }

        /**
         * Lost events are only logged; no sync is scheduled for them.
         */
        @Override
        public void onEventsLost(ServiceGatewayEventConnection connection, int numberOfEventsLost) {
            LOGGER.debug("{} events lost", numberOfEventsLost);
        }
    }

}
