/*
 * Dagger factory for NotificationHelper: get takes a Context from the provider on each call and
 * passes it to newInstance, which calls the package-private constructor.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationHelperFactory implements Factory<NotificationHelper> {
    private final Provider<Context> contextProvider;

    public NotificationHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static NotificationHelperFactory create(Provider<Context> contextProvider) {
        return new NotificationHelperFactory(contextProvider);
    }

    public static NotificationHelper newInstance(Context context) {
        return new NotificationHelper(context);
    }

    @Override
    public NotificationHelper get() {
        // Gives a new NotificationHelper on every call; the provider decides which Context it
        // wraps.
        return newInstance(contextProvider.get());
    }
}
