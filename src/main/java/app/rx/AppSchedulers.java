package app.rx;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's Rx schedulers under the names its callers use: work that waits on the network or the
 * disk runs on the io pool, results are delivered on the Android main thread.
 */
public final class AppSchedulers {

    private AppSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler background() {
        return Schedulers.io();
    }

    public static Scheduler backgroundScheduler() {
        return Schedulers.io();
    }

    public static Scheduler subscribeScheduler() {
        return Schedulers.io();
    }

    /** CPU-bound work. */
    public static Scheduler workerScheduler() {
        return Schedulers.computation();
    }

    public static Scheduler observeScheduler() {
        return AndroidSchedulers.mainThread();
    }
}
