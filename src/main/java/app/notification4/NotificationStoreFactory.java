/*
 * Dagger factory for NotificationStore. Each get() or create() builds a new empty store, so
 * separate calls never share notifications. The factory itself is one lazily created instance.
 */
package app.notification4;

import dagger.internal.Factory;

public final class NotificationStoreFactory implements Factory<NotificationStore> {

    private static final class InstanceHolder {
        static final NotificationStoreFactory INSTANCE = new NotificationStoreFactory();
    }

    public static NotificationStoreFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static NotificationStore create() {
        return new NotificationStore();
    }

    @Override
    public NotificationStore get() {
        return create();
    }
}
