package app.tasks;

import com.google.android.gms.tasks.Task;

/**
 * Delivers one failure; the listener is read again under the dispatcher's lock at run time.
 */
final class FailureRunnable implements Runnable {
    final FailureDispatcher dispatcher;
    final Task task;

    FailureRunnable(FailureDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (FailureDispatcher.getLock(this.dispatcher)) {
            // The listener may have been cleared between dispatch and run, so a null here skips
            // delivery.
            if (FailureDispatcher.getListener(this.dispatcher) != null) {
                FailureDispatcher.getListener(this.dispatcher).onFailure(this.task.getException());
            }
        }
    }
}
