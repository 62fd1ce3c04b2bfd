/*
 * Runs a continuation on the result of a finished LocationTask and links the task it returns back
 * to a TaskSource. Failures while reading the result or running the continuation go to the source
 * rather than being thrown; otherwise the source listens on the new task through
 * TaskExecutors.chainExecutor for success, failure and cancellation.
 */
package app.tasks;

import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

final class ContinuationRunnable implements Runnable {
    final TaskSource source;
    final LocationTask task;

    ContinuationRunnable(TaskSource source, LocationTask task) {
        this.source = source;
        this.task = task;
    }

    @Override
    public final void run() {
        LocationTask then;
        try {
            then = TaskSource.getContinuation(source).then(this.task.getResult());
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                this.source.setException((Exception) e.getCause());
            } else {
                this.source.setException(e);
            }
            return;
        } catch (CancellationException e) {
            this.source.setCanceled();
            return;
        } catch (Exception e) {
            this.source.setException(e);
            return;
        }
        // A null continuation result leaves nothing to listen on, so the source fails instead.
        if (then == null) {
            this.source.setException(new NullPointerException("Continuation returned null"));
            return;
        }
        TaskSource source = this.source;
        Executor executor = TaskExecutors.chainExecutor;
        then.addOnSuccessListener(executor, source);
        then.addOnFailureListener(executor, this.source);
        then.addOnCanceledListener(executor, this.source);
    }
}
