/*
 * Abstract queue subscription kept in a long counter; its single-value offer always throws
 * UnsupportedOperationException.
 */
package Gi;

import io.reactivex.internal.fuseable.QueueSubscription;

import java.util.concurrent.atomic.AtomicLong;

public abstract class b_2<T> extends AtomicLong implements QueueSubscription<T> {

    @Override
    public final boolean offer(T e) {
        throw new UnsupportedOperationException("Should not be called!");
    }

}
