/*
 * Delivers at most one value to one subscriber, once both the value from a() and a valid request
 * have arrived, in either order, and then completes unless cancelled in between. The inherited
 * integer holds the states listed below, and compare-and-set moves let a() and request() race
 * safely. When fusion is granted, the value is parked in b and handed out once by poll().
 */
package Gi;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import org.reactivestreams.Subscriber;

// States: 0 = no request/no value, 1 = value without request, 2 = request without value,
// 3 = value emitted, 4 = cancelled, 8/16/32 = fused empty/ready/consumed.
public class c_2<T> extends a_2<T> {

    protected final Subscriber<? super T> a;

    protected T b;

    public c_2(Subscriber<? super T> downstream) {
        this.a = downstream;
    }

    public final void a(T next) {
        for (;;) {
            int state = get();
            if (state == 8) {
                b = next;
                lazySet(16);
                Subscriber<? super T> downstream = this.a;
                downstream.onNext(next);
                // A cancel during onNext sets state 4, which suppresses onComplete.
                if (get() != 4) {
                    downstream.onComplete();
                }
                return;
            }
            // Any state other than 0 or 2 means a value is already held or sent, the subscription
            // was cancelled, or fused output exists, so this value is dropped.
            if ((state & ~2) != 0) {
                return;
            }
            if (state == 2) {
                lazySet(3);
                Subscriber<? super T> downstream = this.a;
                downstream.onNext(next);
                if (get() != 4) {
                    downstream.onComplete();
                }
                return;
            }
            this.b = next;
            // Failure means a request or cancel changed the state after it was read; on cancel the
            // stored value is released, otherwise the loop re-reads and takes the request path.
            if (!compareAndSet(0, 1)) {
                if (get() == 4) {
                    this.b = null;
                    return;
                }
                // retry
            } else {
                return;
            }
        }
    }

    @Override
    public void cancel() {
        set(4);
        b = null;
    }

    @Override
    public final void clear() {
        lazySet(32);
        b = null;
    }

    @Override
    public final boolean isEmpty() {
        return get() != 16;
    }

    @Override
    public final T poll() {
        if (get() == 16) {
            lazySet(32);
            T v = b;
            b = null;
            return v;
        }
        return null;
    }

    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            for (;;) {
                int state = get();
                // Only states 0 and 1 react; a repeated request, a sent value, a cancel or a fused
                // state is ignored.
                if ((state & ~1) != 0) {
                    return;
                }
                if (state == 1) {
                    if (compareAndSet(1, 3)) {
                        T v = b;
                        if (v != null) {
                            b = null;
                            Subscriber<? super T> downstream = this.a;
                            downstream.onNext(v);
                            if (get() != 4) {
                                downstream.onComplete();
                            }
                        }
                    }
                    return;
                }
                if (compareAndSet(0, 2)) {
                    break;
                }
            }
        }
    }

    @Override
    public final int requestFusion(int mode) {
        // Only a mode with bit 2 set is granted, returning 2 and entering state 8; any other mode
        // gets 0, meaning no fusion.
        if ((mode & 2) != 0) {
            lazySet(8);
            return 2;
        }
        return 0;
    }
}
