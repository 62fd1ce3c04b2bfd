/*
 * Delivers a successful task's result to a SuccessDispatcher's listener on whatever executor runs
 * it.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;

final class SuccessRunnable implements Runnable {
    final SuccessDispatcher dispatcher;
    final Task task;

    SuccessRunnable(SuccessDispatcher dispatcher, Task task) {
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        // The listener check and the onSuccess call happen together under the dispatcher's lock,
        // so the listener runs while that lock is held.
        synchronized (SuccessDispatcher.getLock(this.dispatcher)) {
            if (SuccessDispatcher.getListener(this.dispatcher) != null) {
                SuccessDispatcher.getListener(this.dispatcher).onSuccess(this.task.getResult());
            }
        }
    }
}
