/*
 * Tracks a Future in an atomic reference so that a dispose call and a setFuture call can happen in
 * either order, with whichever comes second cancelling the future. Two shared marker tasks stand
 * for the finished and disposed states, and once either one is stored, isDisposed reports true.
 */
package reactive.disposables;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.functions.Functions;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

abstract class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {
    // Marker values stored in place of a real future
    protected static final FutureTask<Void> finishedSentinel = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
    protected static final FutureTask<Void> disposedSentinel = new FutureTask<>(Functions.EMPTY_RUNNABLE, null);
    /**
     * Compared against the calling thread, so a thread that cancels its own running task does not
     * interrupt itself.
     */
    protected Thread runner;
    protected final Runnable action;
    
    FutureDisposable(Runnable runnable) {
        super();
        this.action = runnable;
    }
    
    public final void setFuture(Future<?> future) {
        Future<?> current;
        // Retry until the future is stored, unless finished or disposed meanwhile
        do {
            current = get();
            if (current == finishedSentinel) {
                return;
            }
            if (current == disposedSentinel) {
                future.cancel(this.runner != Thread.currentThread());
                return;
            }
        } while (!compareAndSet(current, future));
    }
    
    @Override
    public final void dispose() {
        Future<?> current = get();
        // Only the thread whose compare-and-set wins does the cancelling. A null slot means no
        // future has been set yet, and setFuture will cancel that future when it arrives.
        if (current != finishedSentinel && current != disposedSentinel && compareAndSet(current, disposedSentinel) && current != null) {
            current.cancel(this.runner != Thread.currentThread());
        }
    }
    
    @Override
    public final boolean isDisposed() {
        Future<?> current = get();
        return current == finishedSentinel || current == disposedSentinel;
    }
}
