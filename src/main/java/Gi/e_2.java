/*
 * Arbitrates one upstream Subscription that can be swapped for another while keeping a count of
 * outstanding demand. The inherited integer is a work-in-progress counter: a caller that raises it
 * from 0 to 1 updates a and b directly, while concurrent callers park their change in c, d or e,
 * bump the counter and leave it to the running drain loop b(). Upstream requests are issued only
 * after the state updates are done.
 */
package Gi;

import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import org.reactivestreams.Subscription;

public class e_2 extends AtomicInteger implements Subscription {

    // set once the requested amount reached Long.MAX_VALUE
    protected boolean h;

    // subscription waiting to replace the current one
    final AtomicReference<Subscription> c = new AtomicReference<Subscription>();

    // requests that arrived while another thread was draining
    final AtomicLong d = new AtomicLong();

    // produced amounts that arrived while another thread was draining
    final AtomicLong e = new AtomicLong();

    // whether a replaced subscription gets cancelled
    final boolean f;

    // outstanding requested amount
    long b;

    // current subscription
    Subscription a;

    /**
     * Cancelled flag, read by c() and set by cancel(); once set, drains cancel the current and any
     * pending subscription.
     */
    volatile boolean g;

    public e_2(boolean cancelOnReplace) {
        this.f = cancelOnReplace;
    }

    /**
     * Only the caller that raises the counter from zero drains; otherwise the running drain sees
     * the extra count and loops again.
     */
    final void a() {
        if (getAndIncrement() != 0) {
            return;
        }
        b();
    }

    final void b() {
        final boolean cancelOnReplace = this.f;

        // With the counter at 4 after a pass, subtracting missed=1 leaves 3, so the loop runs
        // again and then subtracts 3.
        int missed = 1;
        long requestAmount = 0L;
        Subscription requestTarget = null;

        do {
            Subscription ps = c.get();
            if (ps != null) {
                ps = c.getAndSet(null);
            }

            // The plain get avoids an atomic write when nothing is pending.
            long mr = d.get();
            if (mr != 0L) {
                mr = d.getAndSet(0L);
            }

            long mp = e.get();
            if (mp != 0L) {
                mp = e.getAndSet(0L);
            }

            Subscription current = a;

            if (g) {
                if (current != null) {
                    current.cancel();
                    a = null;
                }
                if (ps != null) {
                    ps.cancel();
                }
            } else {
                long r = b;
                if (r != Long.MAX_VALUE) {
                    // Example: b=5, 3 more requested and 6 produced gives 2; more produced than
                    // requested is reported as a protocol error and clamped to 0. Once unbounded,
                    // b stays at Long.MAX_VALUE.
                    r = BackpressureHelper.addCap(r, mr);
                    if (r != Long.MAX_VALUE) {
                        r -= mp;
                        if (r < 0L) {
                            SubscriptionHelper.reportMoreProduced(r);
                            r = 0;
                        }
                    }
                    b = r;
                }

                // A new subscription is asked for the whole outstanding demand, the current one
                // only for demand that arrived now; the last target wins while amounts add up,
                // capped.
                if (ps != null) {
                    if (current != null && cancelOnReplace) {
                        current.cancel();
                    }
                    a = ps;
                    if (r != 0L) {
                        requestAmount = BackpressureHelper.addCap(requestAmount, r);
                        requestTarget = ps;
                    }
                } else {
                    if (current != null && mr != 0L) {
                        requestAmount = BackpressureHelper.addCap(requestAmount, mr);
                        requestTarget = current;
                    }
                }
            }

            missed = addAndGet(-missed);
        } while (missed != 0);

        if (requestAmount != 0L) {
            requestTarget.request(requestAmount);
        }
    }

    public final boolean c() {
        return g;
    }

    @Override
    public void cancel() {
        if (!g) {
            g = true;
            a();
        }
    }

    /**
     * Records n items as produced; while demand is unbounded (h) nothing is tracked. Example: b=10
     * and n=4 leaves 6.
     */
    public final void e(long n) {
        if (h) {
            return;
        }
        if (get() == 0 && compareAndSet(0, 1)) {
            long r = b;
            if (r != Long.MAX_VALUE) {
                r = r - n;
                if (r < 0L) {
                    SubscriptionHelper.reportMoreProduced(r);
                    r = 0;
                }
                b = r;
            }
            if (decrementAndGet() == 0) {
                return;
            }
            b();
            return;
        }

        // The amount waits in e until the drain subtracts it.
        BackpressureHelper.add(e, n);
        a();
    }

    /**
     * Installs s as upstream. On the fast path it replaces a, cancelling the old one when f is
     * set, and requests the demand read before queued work was drained; otherwise s waits in c,
     * cancelling an earlier waiting one if f is set.
     */
    public final void f(Subscription s) {
        if (g) {
            s.cancel();
            return;
        }

        ObjectHelper.requireNonNull(s, "s is null");
        if (get() == 0 && compareAndSet(0, 1)) {
            Subscription current = a;
            if (current != null && f) {
                current.cancel();
            }
            a = s;
            long r = b;

            if (decrementAndGet() != 0) {
                b();
            }

            if (r != 0L) {
                s.request(r);
            }

            return;
        }

        Subscription previous = c.getAndSet(s);
        if (previous != null && f) {
            previous.cancel();
        }
        a();
    }

    /**
     * Adds n to demand but forwards n itself, not the total, to the current subscription: b=3 and
     * request(5) make b=8 and call request(5). Reaching Long.MAX_VALUE sets h, after which
     * requests are dropped.
     */
    @Override
    public final void request(long n) {
        if (SubscriptionHelper.validate(n)) {
            if (h) {
                return;
            } else if (get() == 0 && compareAndSet(0, 1)) {
                long r = b;
                if (r != Long.MAX_VALUE) {
                    r = BackpressureHelper.addCap(r, n);
                    b = r;
                    if (r == Long.MAX_VALUE) {
                        h = true;
                    }
                }
                Subscription current = a;
                if (decrementAndGet() != 0) {
                    b();
                }

                if (current != null) {
                    current.request(n);
                }
                return;
            }

            // Queued demand is forwarded by the drain loop.
            BackpressureHelper.add(d, n);
            a();
        }
    }
}
