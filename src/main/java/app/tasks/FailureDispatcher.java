/*
 * Forwards a completed task to an OnFailureListener on a given executor, only when the task failed
 * rather than succeeded or was cancelled.
 */
package app.tasks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

final class FailureDispatcher implements OnCompleteListener {
    private final Executor executor;
    private final Object lock = new Object();
    private OnFailureListener listener;

    public FailureDispatcher(Executor executor, OnFailureListener failureListener) {
        this.executor = executor;
        this.listener = failureListener;
    }

    /**
     * Package-level accessors letting a runnable read this dispatcher's listener and lock.
     */
    static OnFailureListener getListener(FailureDispatcher dispatcher) {
        return dispatcher.listener;
    }

    static Object getLock(FailureDispatcher dispatcher) {
        return dispatcher.lock;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful() && !task.isCanceled()) {
            synchronized (this.lock) {
                // The listener is checked under the lock, but the lock is released before work is
                // posted, so the posted FailureRunnable runs later on the executor.
                if (this.listener == null) {
                    return;
                }
            }
            this.executor.execute(new FailureRunnable(this, task));
        }
    }
}
