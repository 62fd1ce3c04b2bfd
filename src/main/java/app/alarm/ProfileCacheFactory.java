/*
 * Supplies ProfileCache objects to Dagger: get and newProfileCache each create a new cache, while
 * getInstance returns one shared factory.
 */
package app.alarm;

import dagger.internal.Factory;

public final class ProfileCacheFactory implements Factory<ProfileCache> {

    public static ProfileCacheFactory getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public ProfileCache get() {
        return newProfileCache();
    }

    public static ProfileCache newProfileCache() {
        return new ProfileCache();
    }

    /**
     * The holder class delays creating the factory until getInstance first runs.
     */
    private static final class InstanceHolder {
        private static final ProfileCacheFactory instance = new ProfileCacheFactory();
    }
}
