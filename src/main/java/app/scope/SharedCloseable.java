package app.scope;

import java.io.Closeable;

/**
 * Always hands out the same shared instance; closing it does nothing.
 */
public final class SharedCloseable implements Closeable {

    /**
     * The single instance every call to of() returns; constructor arguments are ignored.
     */
    private static final SharedCloseable INSTANCE = new SharedCloseable(false, null);
    private SharedCloseable(boolean shared, CloseableScope workScope) {
    }

    /**
     * Ignores both arguments and always returns INSTANCE, so callers never get distinct objects.
     */
    public static SharedCloseable of(boolean shared, ScopeOwner owner) {
        return INSTANCE;
    }

    /**
     * Empty and final, so closing the shared instance any number of times has no effect.
     */
    @Override
    public final void close() {
    }
}
