/*
 * Dagger factory for SingletonItem: getInstance returns one shared factory, while get and create
 * build a new SingletonItem on every call.
 */
package app.providers;

import dagger.internal.Factory;

/**
 * Factory for {@link SingletonItem}.
 */
public final class SingletonProvider implements Factory<SingletonItem> {
    public static SingletonProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static SingletonItem create() {
        return new SingletonItem();
    }

    @Override
    public SingletonItem get() {
        return create();
    }

    /**
     * The holder is initialised on the first getInstance call.
     */
    private static final class InstanceHolder {
        static final SingletonProvider INSTANCE = new SingletonProvider();
    }
}
