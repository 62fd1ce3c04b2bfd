/*
 * Otto event bus that delivers every post on the Android main thread. Posts made on the main
 * thread are dispatched at once; posts from any other thread are queued on a main-looper Handler
 * and dispatched later.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import app.logging.Logger2;
import com.squareup.otto.Bus;
import com.squareup.otto.DeadEvent;
import com.squareup.otto.ThreadEnforcer;

public class MainThreadBus extends Bus {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public MainThreadBus(ThreadEnforcer threadEnforcer) {
        super(threadEnforcer);
    }

    /**
     * Calls super.post rather than post, so a queued event is neither logged a second time nor
     * passed through the thread check again.
     */
    private void dispatchOnMainThread(final Object event) {
        super.post(event);
    }

    @Override
    public void post(final Object event) {
        // Dead events are not logged; every other event is, using its toString, so a null event
        // throws here.
        if (!(event instanceof DeadEvent)) {
            Logger2.forClass(MainThreadBus.class).log("BUS " + event.toString());
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            handler.post(() -> dispatchOnMainThread(event));
        }
    }
}
