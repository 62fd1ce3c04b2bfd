/*
 * Tests NotificationDetailPresenterImpl over a real NotificationRepository and NotificationStore
 * inside the manifest's app. The gateway plugin is an anonymous B2CPluginCaller that records the
 * ids sent and answers with the Completable in reply. The view is an anonymous
 * NotificationDetailView that keeps the last item list and index shown. The one test opens a
 * message by an index past the end and checks that it turns read. It then deletes read messages
 * twice: a failing reply leaves all three in the store, and a completing one leaves only the
 * unread one.
 */
package notifications;

import static org.junit.Assert.*;
import app.di7.AppComponent;
import app.notification2.*;
import app.notification4.NotificationStore;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import de.meldalio.networking.beans.Notification;
import de.meldalio.smarthome.gwcomm.bundle.B2CPluginCaller;
import de.meldalio.smarthomeb2c.commons.BraderoApplication;
import de.meldalio.smarthomeb2c.messages.entity.*;
import de.meldalio.smarthomeb2c.messages.usecases.UpdateNotifications;
import io.reactivex.*;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.*;
import model.MessageItem;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(de.meldalio.smarthomeb2c.commons.KnownUserApp.StartEnds.class) // the app from the manifest, whose start ends with the test
public class NotificationDetailPresenterImplTest {
    private final List<Object> sentIds = new ArrayList<>();
    /**
     * shownIndex starts at -1 so that a missing call would show, and showDetailCount and
     * showDetailIndex both write it.
     */
    private Completable reply; private List<MessageItem> items; private int shownIndex = -1;
    private NotificationDetailView view; // the presenter holds its view weakly

    // the gateway plugin: records the ids sent and answers with `reply`
    private final B2CPluginCaller plugin = new B2CPluginCaller(null) {
        @Override public Completable call(String command, Map<String, Object> params) { sentIds.add(params.get("ids")); return reply; }
    };

    @After public void resetRx() { RxJavaPlugins.reset(); }
    @Test
    public void openingMarksTheMessageReadAndDeleteReadClearsTheSentIdsOnlyOnSuccess() {
        // With trampoline as the io scheduler, io work runs at once on the test thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        AppComponent app = ((BraderoApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        NotificationStore store = new NotificationStore(); Bus bus = new Bus(ThreadEnforcer.ANY);
        NotificationRepository repository = NotificationRepositoryFactory.newInstance(RuntimeEnvironment.getApplication(),
                store, null, bus, null, null, app.getPreferencesProvider(), null, app.getUtils(), null, null, null, null, null);
        // The builder is given one message factory, for alarm windows, which is the type the
        // notifications built below carry.
        MessagesBuilder builder = MessagesBuilderFactory.create(app.getUtils().getPreferences());
        MessagesBuilderMembersInjector.injectBuilder(builder, Set.of(AlarmWindowMessageFactory.create(
                RuntimeEnvironment.getApplication(), app.getUtils().getDateTimeUtils(), app.getPreferencesProvider())));
        NotificationDetailPresenterImpl presenter = new NotificationDetailPresenterImpl(app.getUtils(), repository, bus,
                app.getLayoutConfiguration(), new UpdateNotifications(plugin), builder);
        presenter.bindView(view = new NotificationDetailView() {
            public void setDetailActionsEnabled(boolean on) {} public void setDetailFilterEnabled(boolean on) {}
            public void setDetailNavigationEnabled(boolean on) {} public void showDetailClosed() {}
            public void showDetailCount(int n) { shownIndex = n; } public void showDetailDeleted() {}
            public void showDetailIndex(int i) { shownIndex = i; } public void showDetailItems(List<MessageItem> l) { items = l; }
            public void showDetailLoading() {} });
        // Three messages, m0 to m2, dated 0 to 2; only m1 is read when added.
        for (int i = 0; i < 3; i++) store.add(notification("m" + i, i, i == 1));
        // With null as state, nothing saved is restored, and all three messages reach the view.
        presenter.restoreDetailState(null); assertEquals(3, items.size());

        // the fragment's row click: an index past the end opens the last message and marks it read
        presenter.showDetailAt(99); assertEquals(2, shownIndex);
        // The repository's list at index 2 gives the id of the message just opened.
        String opened = repository.getAllNotifications().get(2).getMessageId();
        assertTrue(items.stream().filter(it -> it.getMessageId().equals(opened)).findFirst().get().isRead());
        Set<String> read = new HashSet<>(repository.getMessageIds());
        // The read ids are the message created read plus the one just opened.
        assertTrue(read.size() == 2 && read.contains(opened));
        // 'delete all read': the gateway fails, the store keeps them
        reply = Completable.error(new IllegalStateException("gateway says no"));
        // Sends the read ids to the plugin; idling the main looper lets the failed reply be
        // handled before the store is checked.
        presenter.markDetailAsRead(); ShadowLooper.idleMainLooper();
        // The ids sent equal the read set, compared as sets so their order does not matter.
        assertEquals(read, new HashSet<>((List<?>) sentIds.get(0)));
        assertEquals(3, repository.getAllNotifications().size());
        reply = Completable.complete(); presenter.markDetailAsRead(); ShadowLooper.idleMainLooper();
        // With a completing reply, both read messages leave the store and one remains.
        assertEquals(1, repository.getAllNotifications().size());
        // The view's list is refreshed to the single message left, which is unread.
        assertTrue(items.size() == 1 && !items.get(0).isRead());
    }

    /**
     * The date comes from the loop index, so each message gets its own date.
     */
    private static Notification notification(String id, long date, boolean read) {
        Notification n = new Notification(); n.setMessageId(id); n.setRead(read); n.setType("alarm_window"); n.setDate(date);
        return n;
    }
}
