/*
 * Tests NotificationsPresenterImpl over a real repository and store inside the manifest's app. A
 * B2CPluginCaller subclass records each command and the ids it was given, and answers with the
 * Completable in reply. The first test runs mark-all-read against a failing reply, then a
 * completing one, then with nothing read left, and ends with delete-all. The second confirms the
 * delete dialog of the last notification through a NetworkingFacade subclass that records deleted
 * ids, and checks what a proxy view is told. In the first test the store loses messages only after
 * a reply completes.
 */
package notifications;

import static org.junit.Assert.*;

import app.di7.AppComponent;
import app.notification2.*;
import app.notification4.NotificationStore;
import de.meldalio.networking.NetworkingFacade;
import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.commons.ui.listener.GenericDialogListener;
import de.meldalio.smarthomeb2c.messages.usecases.UpdateNotifications;
import io.reactivex.Completable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(de.meldalio.smarthomeb2c.commons.KnownUserApp.StartEnds.class) // the app from the manifest, whose start ends with the test
public class NotificationsPresenterImplTest {

    private final List<String> commands = new ArrayList<>();
    private final List<Object> sentIds = new ArrayList<>();
    /**
     * Starts as complete, so calls made before reply is set succeed.
     */
    private Completable reply = Completable.complete();

    // the gateway plugin: records each command and answers with `reply`
    private final B2CPluginCaller plugin = new B2CPluginCaller(null) {
        @Override public Completable call(String command) { commands.add(command); return reply; }
        // Records the ids, then goes through the plain call, so every command lands in commands,
        // sent with ids or without.
        @Override public Completable call(String command, Map<String, Object> params) { sentIds.add(params.get("ids")); return call(command); }
    };

    @After public void resetRx() { RxJavaPlugins.reset(); }

    @Test
    public void markAllReadSendsTheReadIdsAndDeleteAllTheCommandAndOnlySuccessClearsTheStore() {
        // With trampoline as the io scheduler, io work runs on the test thread, so store changes
        // can be seen once the main looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppComponent app = ((BraderoApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        NotificationStore store = new NotificationStore();
        NotificationRepository repository = NotificationRepositoryFactory.newInstance(RuntimeEnvironment.getApplication(),
                store, null, null, null, null, app.getPreferencesProvider(), null, app.getUtils(), null, null, null, null, null);
        NotificationsPresenterImpl presenter = new NotificationsPresenterImpl(app.getUtils(), repository,
                app.getPreferencesProvider(), null, null, app.getLayoutConfiguration(), new UpdateNotifications(plugin));
        // Two read messages and one unread; only the ids starting with read are marked read.
        for (String id : List.of("read-1", "unread", "read-2")) store.add(notification(id, id.startsWith("read")));

        // the plugin fails: the ids were sent, but the store keeps them
        reply = Completable.error(new IllegalStateException("gateway says no"));
        presenter.markAllAsRead(); ShadowLooper.idleMainLooper();
        // Mark-all-read uses the removeNotifications command, sent with the read ids.
        assertEquals(List.of("removeNotifications"), commands);
        assertEquals(new HashSet<>(List.of("read-1", "read-2")), new HashSet<>((List<?>) sentIds.get(0)));
        // The failed reply leaves all three messages in the store.
        assertEquals(3, store.getAllSorted().size());

        reply = Completable.complete();
        presenter.markAllAsRead(); ShadowLooper.idleMainLooper();
        // Once the reply completes, only the unread message is left.
        assertEquals("unread", store.getAllSorted().get(0).getMessageId());
        assertEquals(1, store.getAllSorted().size());
        // nothing read is left: nothing is sent
        presenter.markAllAsRead();
        // Still two commands: with no read message left, markAllAsRead sends nothing.
        assertEquals(2, commands.size());

        presenter.deleteLocalNotifications(); ShadowLooper.idleMainLooper();
        // The third command is removeAllNotifications, and the store is emptied, the unread
        // message included.
        assertEquals("removeAllNotifications", commands.get(2));
        assertTrue(store.getAllSorted().isEmpty());
    }

    @Test
    public void confirmingTheDeleteOfTheLastNotificationShowsTheEmptyMessageAndTheListTitle() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppComponent app = ((BraderoApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        List<String> deleted = new ArrayList<>();
        NetworkingFacade gateway = new NetworkingFacade(null, null) { // the gateway, faked: records each deleted id
            @Override public void deleteNotification(String id) { deleted.add(id); }
        };
        NotificationStore store = new NotificationStore();
        NotificationRepository repository = NotificationRepositoryFactory.newInstance(RuntimeEnvironment.getApplication(),
                store, gateway, null, null, null, app.getPreferencesProvider(), null, app.getUtils(), null, null, null, null, null);
        NotificationsPresenterImpl presenter = new NotificationsPresenterImpl(app.getUtils(), repository,
                app.getPreferencesProvider(), null, null, app.getLayoutConfiguration(), new UpdateNotifications(plugin));
        List<String> shown = new ArrayList<>();
        // The proxy view records each call as its method name followed by its arguments, when
        // there are any, so the order of view calls can be compared.
        presenter.bindView((NotificationsView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{NotificationsView.class},
                (p, m, a) -> { shown.add(m.getName() + (a == null ? "" : Arrays.toString(a))); return null; }));
        store.add(notification("only", true));

        // the user confirms the delete dialog of the one notification left
        presenter.onDialogButtonClicked(0, GenericDialogListener.ButtonType.POSITIVE_BUTTON); ShadowLooper.idleMainLooper();
        // The repository hands the id to the gateway's deleteNotification.
        assertEquals(List.of("only"), deleted);
        assertTrue(store.getAllSorted().isEmpty());
        // Once the last notification is gone, the view is told in this order to hide the loader,
        // show the list title and show the empty message.
        assertEquals(List.of("hideLoader", "showTitle[Notifications]", "showEmptyMessage"), shown);
    }

    /**
     * The read flag decides whether mark-all-read sends the id.
     */
    private static Notification notification(String id, boolean read) {
        Notification n = new Notification();
        n.setMessageId(id); n.setRead(read); n.setType("ALARM");
        return n;
    }
}
