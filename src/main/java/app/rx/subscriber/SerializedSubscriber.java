package app.rx.subscriber;

import Gi.f_2;

import Hi.m_2;

import Yj.b_2;
import Yj.c_2;

import io.reactivex.FlowableSubscriber;

/**
 * Serializes onNext, onError and onComplete coming from several threads. At most one thread emits
 * downstream at a time, and the others queue their signals for that thread to drain.
 */
public final class SerializedSubscriber<T> implements FlowableSubscriber<T>, c_2 {

    final b_2<? super T> downstream;

    final boolean delayError;

    c_2 upstream;

    /**
     * Guarded by this. True while some thread is delivering to downstream.
     */
    boolean emitting;

    /**
     * Created lazily with capacity 4, and only while another thread is emitting.
     */
    Hi.a_2<Object> queue;

    volatile boolean done;

    public SerializedSubscriber(b_2<? super T> downstream) {
        this(downstream, false);
    }

    public SerializedSubscriber(b_2<? super T> downstream, boolean delayError) {
        this.downstream = downstream;
        this.delayError = delayError;
    }

    @Override
    public void onSubscribe(c_2 s) {
        // Accepts just one upstream. A second one is rejected.
        if (f_2.validate(this.upstream, s)) {
            this.upstream = s;

            downstream.onSubscribe(this);
        }
    }

    /**
     * A null value cancels upstream and turns into an error, as the stream contract requires.
     */
    @Override
    public void onNext(T t) {
        if (done) {
            return;
        }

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
                Hi.a_2<Object> q = queue;
                if (q == null) {
                    q = new Hi.a_2<Object>(4);
                    queue = q;
                }
                q.c(m_2.next(t));
                return;
            }

            emitting = true;
        }

        // Delivered outside the lock, so downstream is not called while holding this monitor.
        // Signals queued meanwhile are then drained.
        downstream.onNext(t);

        drainLoop();
    }

    @Override
    public void onError(Throwable t) {
        // Errors after termination go to the global handler instead of being dropped.
        if (done) {
            Ki.a_2.s(t);
            return;
        }

        boolean reportError;
        synchronized (this) {
            if (done) {
                reportError = true;
            } else {
                reportError = false;

                // Another thread is emitting, so the error is queued for its drain loop and done
                // is set right away to reject later signals.
                if (emitting) {
                    done = true;
                    Hi.a_2<Object> q = queue;
                    if (q == null) {
                        q = new Hi.a_2<Object>(4);
                        queue = q;
                    }
                    Object error = m_2.error(t);
                    // With delayError the error waits behind the queued values. Otherwise it is
                    // placed so it is delivered ahead of them.
                    if (delayError) {
                        q.c(error);
                    } else {
                        q.e(error);
                    }
                    return;
                }

                done = true;
                emitting = true;
            }
        }

        if (reportError) {
            Ki.a_2.s(t);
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
                Hi.a_2<Object> q = queue;
                if (q == null) {
                    q = new Hi.a_2<Object>(4);
                    queue = q;
                }
                q.c(m_2.complete());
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
     * Repeatedly takes the whole queue under lock and delivers it outside the lock. Emission ends
     * only once the queue is empty, and it also stops when a terminal signal has been delivered.
     */
    void drainLoop() {
        for (;;) {
            Hi.a_2<Object> q;

            synchronized (this) {
                q = queue;
                if (q == null) {
                    emitting = false;
                    return;
                }
                queue = null;
            }

            if (q.a(downstream)) {
                return;
            }
        }
    }
}
