package Gi;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * offer always throws; subclasses keep their state in the inherited integer.
 */
public abstract class a_2<T> extends AtomicInteger implements vi.f_2<T> {

    @Override
    public final boolean offer(T e) {
        throw new UnsupportedOperationException("Should not be called!");
    }

}
