/*
 * Drives SmarthomeJobIntentService the way the job system does, with intents whose
 * SERVICE_INTENT_EXTRA_KEY extra says start_event_listener or stop_event_listener. The first test
 * points the local event server at a dispatcher that records each socket's topics and headers,
 * sends a thermostat property_changed event on the socket for the app's own topics, and records
 * each closing socket. It checks that no socket is opened offline, that three open once online,
 * that an UPDATE_TEMPERATURE broadcast follows, and that stopping closes all three. The second
 * test stops and restarts the main menu and checks which commands get queued.
 */
package de.meldalio.smarthomeb2c.commons.service;

import static de.meldalio.smarthomeb2c.commons.KnownUserApp.waitFor;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.*;
import de.meldalio.smarthomeb2c.commons.KnownUserApp;
import de.meldalio.smarthomeb2c.commons.LocalServicesApp;
import de.meldalio.smarthome.android.event.enums.TaskType;
import java.util.*;
import okhttp3.Response; import okhttp3.WebSocket; import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.*;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(KnownUserApp.WithKeyStore.class)
@Config(application = LocalServicesApp.class)
public class SmarthomeJobIntentServiceTest {
    /**
     * Both lists are filled on the mock server's threads and read on the test thread, so they are
     * synchronized. Each entry in opened is "topics gatewayId authorization", and the test checks
     * its tail.
     */
    private final List<String> opened = Collections.synchronizedList(new ArrayList<>()), closing = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void offlineTheServiceTriesNoSocketOnlineItListensAndHandsAGatewayEventOnAndStoppingClosesTheSockets() throws Exception {
        // The dispatcher is set before the service starts, so every upgrade request passes through
        // it and gets recorded.
        LocalServicesApp.events.setDispatcher(new Dispatcher() { // the relay's event sockets
            @Override public MockResponse dispatch(RecordedRequest request) {
                String topics = request.getRequestUrl().queryParameter("topics");
                opened.add(topics + " " + request.getHeader("BRADERO-ServiceGatewayId") + " " + request.getHeader("Authorization"));
                return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
                    @Override public void onOpen(WebSocket socket, Response response) {
                        // Only the socket whose topics include the app's own namespace gets the
                        // event; the other sockets just stay open.
                        if (topics.contains("de/meldalio/smarthome/*")) socket.send("{\"topic\": \"de/meldalio/smarthome/event/property_changed\","
                                + " \"properties\": {\"uuid\": \"th-1\", \"set_temperature\": \"21.5\"}}"); // a thermostat was set
                    }
                    // Records the topics, then answers the close with the normal code 1000 so the
                    // closing handshake completes.
                    @Override public void onClosing(WebSocket socket, int code, String reason) { closing.add(topics); socket.close(1000, null); }
                });
            }
        });
        try {
            SmarthomeJobIntentService service = Robolectric.buildService(SmarthomeJobIntentService.class).create().get(); // injects itself
            Intent start = new Intent().putExtra("SERVICE_INTENT_EXTRA_KEY", "start_event_listener"); // as the job system hands it over
            service.onHandleWork(start); // offline: no socket is tried
            // Gives any background attempt time to reach the server before the test checks that
            // opened stayed empty.
            Thread.sleep(300);
            assertTrue(!service.eventListenerManager.isListeningEvents() && opened.isEmpty());
            KnownUserApp.online(); // the phone is online
            service.onHandleWork(start);
            assertTrue(service.eventListenerManager.isListeningEvents());
            // Polls until all three sockets are open and the pushed event has come back out as an
            // UPDATE_TEMPERATURE broadcast.
            assertTrue(waitFor(() -> opened.size() == 3 && updates().contains(TaskType.UPDATE_TEMPERATURE))); // the screens are told
            // Every socket must carry the same gateway id header and bearer token; the failure
            // message is the socket's recorded entry.
            for (String socket : opened) assertTrue(socket, socket.endsWith(" gw-1 Bearer t0k3n"));

            service.onHandleWork(new Intent().putExtra("SERVICE_INTENT_EXTRA_KEY", "stop_event_listener"));
            // Stopping must both clear the listening flag and make each of the three sockets see
            // onClosing.
            assertTrue(waitFor(() -> !service.eventListenerManager.isListeningEvents() && closing.size() == 3));
        } finally { KnownUserApp.gateway.shutdown(); LocalServicesApp.events.shutdown(); LocalServicesApp.backend.shutdown(); }
    }

    // The app's last screen stopped (the app went to the background): the job system is handed the event service's stop of its listener;
    // the screen back in front hands it the start again a second later.
    @Test @Config(shadows = de.meldalio.smarthomeb2c.commons.pushmessaging.PushTapTest.QueuedWork.class) // keeps the work queued
    public void theAppGoneToTheBackgroundStopsTheEventListenerAndBackInFrontStartsItAgain() throws Exception {
        de.meldalio.smarthomeb2c.commons.fragment.PairingWizardTest.forgetEarlierEnqueuers();
        List<Intent> work = de.meldalio.smarthomeb2c.commons.pushmessaging.PushTapTest.QueuedWork.work;
        try {
            org.robolectric.android.controller.ActivityController<?> main = Robolectric.buildActivity(de.meldalio.smarthomeb2c.commons.ui.MainMenuActivity.class).setup();
            // Cleared after setup so that only commands queued by the pause and stop below count.
            work.clear();
            main.pause().stop();
            assertTrue(work.toString(), queued(work, "stop_event_listener"));
            work.clear();
            main.start().resume();
            // The start is handed over a second after the resume, so the main looper is idled that
            // long.
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertTrue(work.toString(), queued(work, "start_event_listener"));
        } finally { KnownUserApp.gateway.shutdown(); LocalServicesApp.events.shutdown(); LocalServicesApp.backend.shutdown(); }
    }

    /**
     * True when any queued intent targets this service and carries the given command; an empty
     * list gives false.
     */
    private static boolean queued(List<Intent> work, String what) {
        return work.stream().anyMatch(w -> SmarthomeJobIntentService.class.getName().equals(w.getComponent().getClassName())
                && what.equals(w.getStringExtra("SERVICE_INTENT_EXTRA_KEY")));
    }

    /**
     * Collects the task_type extra of each ACTION_UPDATE broadcast sent so far, in send order;
     * other broadcasts are skipped.
     */
    private static List<Object> updates() {
        List<Object> types = new ArrayList<>();
        for (Intent sent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (EventListenerManager.ACTION_UPDATE.equals(sent.getAction())) types.add(sent.getSerializableExtra("task_type"));
        }
        return types;
    }
}
