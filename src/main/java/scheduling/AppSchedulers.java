package scheduling;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers that the app's background work subscribes on.
 */
public final class AppSchedulers {

    private AppSchedulers() {
    }

    /** Computation work that must not run on the main thread. */
    public static Scheduler background() {
        return Schedulers.computation();
    }

    /** Blocking input and output (network, disk). */
    public static Scheduler io() {
        return Schedulers.io();
    }
}
