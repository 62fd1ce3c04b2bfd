/*
 * Dagger factory for PresenceStateRepository. The provider itself is a lazily created singleton
 * held in a nested class, but each get or createRepository call builds a new, separate repository.
 */
package app.presence.state;

import dagger.internal.Factory;

public final class PresenceStateRepositoryProvider implements  Factory<PresenceStateRepository> {

    public static PresenceStateRepositoryProvider getInstance() {
        return Holder.instance;
    }


    public static PresenceStateRepository createRepository() {
        return new PresenceStateRepository();
    }

    @Override
    public PresenceStateRepository get() {
        return createRepository();
    }

    private static final class Holder {
        static final PresenceStateRepositoryProvider instance = new PresenceStateRepositoryProvider();
    }
}
