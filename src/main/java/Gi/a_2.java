package Gi;

import io.reactivex.internal.fuseable.QueueSubscription;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Both offer methods always throw; subclasses keep their state in the inherited integer.
 */
public abstract class a_2<T> extends AtomicInteger implements QueueSubscription<T> {

    @Override
    public final boolean offer(T e) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public final boolean offer(T v1, T v2) {
        throw new UnsupportedOperationException("Should not be called!");
    }

}
