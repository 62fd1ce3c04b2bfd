/*
 * Checks that MainThreadBus delivers posted events on the main looper thread. A post made on the
 * main thread reaches its subscriber at once. A post from a background thread waits in the main
 * looper's queue until the looper runs. A listener that has been unregistered receives nothing
 * more. Listener records each event and the thread that delivered it.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.otto.Subscribe;
import com.squareup.otto.ThreadEnforcer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainThreadBusTest {

    /**
     * Records each String event and the thread it arrived on, so the test can check both what was
     * delivered and where.
     */
    public static class Listener {
        final List<Object> events = new ArrayList<>();
        Thread thread;

        @Subscribe
        public void onText(String event) {
            events.add(event);
            thread = Thread.currentThread();
        }
    }

    @Test
    public void eventsReachTheirSubscribersOnTheMainThreadUntilUnregistered() throws Exception {
        // built as AppModule.provideEventBus builds it
        MainThreadBus bus = new MainThreadBus(ThreadEnforcer.ANY);
        Listener listener = new Listener();
        bus.register(listener);

        bus.post("on main");
        bus.post(42);
        assertEquals(List.of("on main"), listener.events);

        Thread background = new Thread(() -> bus.post("from background"));
        background.start();
        // Joining guarantees that the background post has returned before the count is checked, so
        // a count of 1 shows the event is queued and not yet delivered.
        background.join();
        assertEquals(1, listener.events.size());
        // Running the paused main looper delivers the queued event, and it does so on the main
        // thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("on main", "from background"), listener.events);
        assertSame(Looper.getMainLooper().getThread(), listener.thread);

        bus.unregister(listener);
        bus.post("after unregister");
        // The count stays at 2 after unregister.
        assertEquals(2, listener.events.size());
    }
}
