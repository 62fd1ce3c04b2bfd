/*
 * Forwards a successful task to an OnSuccessListener on a given executor; failed and cancelled
 * tasks are ignored.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

final class SuccessDispatcher implements OnCompleteListener {
    private final Executor executor;
    private final Object lock = new Object();
    private OnSuccessListener listener;

    public SuccessDispatcher(Executor executor, OnSuccessListener successListener) {
        this.executor = executor;
        this.listener = successListener;
    }

    /**
     * Used by SuccessRunnable to read the listener and lock without direct field access.
     */
    static OnSuccessListener getListener(SuccessDispatcher dispatcher) {
        return dispatcher.listener;
    }

    static Object getLock(SuccessDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void onComplete(Task task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                // A null listener skips posting work; SuccessRunnable checks again under the same
                // lock before calling it.
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new SuccessRunnable(this, task));
        }
    }
}
