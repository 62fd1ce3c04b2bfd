/*
 * Dagger factory for StatusStyles. instance() returns one shared factory, created lazily by the
 * holder class, while get() builds a new StatusStyles on each call.
 */
package app.status2;

import dagger.internal.Factory;

public final class StatusStylesProvider implements Factory<StatusStyles> {

    public static StatusStylesProvider instance() {

        return InstanceHolder.INSTANCE;

    }

    public static StatusStyles create() {

        return new StatusStyles();

    }

    @Override
    public StatusStyles get() {

        return create();

    }

    private static final class InstanceHolder {

        static final StatusStylesProvider INSTANCE = new StatusStylesProvider();

    }

}
