/*
 * Wraps a Reactive Streams subscriber so that its onNext, onError and onComplete calls never
 * overlap, even when signals arrive from several threads. Under this object's monitor, the first
 * thread to find emitting false delivers directly, and other threads queue their signals as
 * NotificationLite entries. After each direct onNext, that owning thread drains whatever was
 * queued in the meantime.
 */
package app.rx.subscriber;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.AppendOnlyLinkedArrayList;
import io.reactivex.internal.util.NotificationLite;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, Subscription {

    final Subscriber<? super T> downstream;

    /**
     * When false, a queued error goes to the front through setFirst, so draining reaches it before
     * the queued items; when true it waits behind them.
     */
    final boolean delayError;

    Subscription upstream;

    boolean emitting;

    AppendOnlyLinkedArrayList<Object> queue;

    /**
     * Volatile so that the early checks made without the lock see the latest value; each method
     * checks again inside the lock.
     */
    volatile boolean done;

    public SerializedSubscriber(Subscriber<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedSubscriber(Subscriber<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(Subscription s) {
        // validate refuses s when a subscription is already stored. Downstream receives this
        // wrapper, so its request and cancel calls pass through here.
        if (SubscriptionHelper.validate(this.upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);
        }
    }

    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

        // A null item cancels upstream and becomes an error sent through onError, so it is
        // serialized like any other error.
        if (t == null) {
            upstream.cancel();
            onError(new NullPointerException("onNext called with null. Null values are generally not allowed in 2.x operators and sources."));
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }

            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.next(t));
                return;
            }

            emitting = true;
        }

        // This call is made outside the lock, so downstream code never runs while the monitor is
        // held.
        downstream.onNext(t);

        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        // An error after termination cannot reach downstream, so it goes to the global RxJava
        // error handler.
        if (done) {
            RxJavaPlugins.onError(t);
            return;
        }

        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                reportError = false;

                if (emitting) {
                    done = true;
                    AppendOnlyLinkedArrayList<Object> q = queue;
                    if (q == null) {
                        q = new AppendOnlyLinkedArrayList<Object>(4);
                        queue = q;
                    }
                    Object error = NotificationLite.error(t);
                    if (delayError) {
                        q.add(error);
                    } else {
                        q.setFirst(error);
                    }
                    return;
                }

                done = true;
                emitting = true;
            }
        }

        if (reportError) {
            RxJavaPlugins.onError(t);
            return;
        }

        downstream.onError(t);
    }

    @Override
    public void onComplete() {
        if (done) {
            return;
        }

        synchronized (this) {
            if (done) {
                return;
            }

            if (emitting) {
                AppendOnlyLinkedArrayList<Object> q = queue;
                if (q == null) {
                    q = new AppendOnlyLinkedArrayList<Object>(4);
                    queue = q;
                }
                q.add(NotificationLite.complete());
                return;
            }
            done = true;
            emitting = true;
        }

        downstream.onComplete();
    }

    @Override
    public void request(long n) {
        upstream.request(n);
    }

    @Override
    public void cancel() {
        upstream.cancel();
    }

    /**
     * Only the emitting thread runs this. Each pass takes the whole queue under the lock and
     * delivers it outside the lock, and emitting is cleared once nothing is left. accept returns
     * true at a terminal signal, and emitting then stays true, so nothing more reaches downstream.
     */
    void drainLoop() {
        for (;;) {
            AppendOnlyLinkedArrayList<Object> q;

            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            if (q.accept(downstream)) {
                return;
            }
        }
    }
}
