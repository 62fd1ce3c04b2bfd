package app.threading;

import android.os.Process;

/**
 * Runs the wrapped task after giving the running thread the given Linux thread priority.
 */
final class PrioritizedRunnable implements Runnable {
    private final Runnable runnable;
    private final int priority;

    PrioritizedRunnable(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(priority);
        runnable.run();
    }
}
