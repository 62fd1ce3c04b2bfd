/*
 * Dagger factory that builds a fresh HeatingRepository on every get call; the factory itself is
 * one shared instance created lazily through the holder class.
 */
package app.heating.data;

import dagger.internal.Factory;

public final class RepositoryProvider implements Factory<HeatingRepository> {
    public HeatingRepository get() {
        return newRepository();
    }

    public static HeatingRepository newRepository() {
        return new HeatingRepository();
    }

    private static final class InstanceHolder {
        static final RepositoryProvider INSTANCE = new RepositoryProvider();
    }

    public static RepositoryProvider getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
