/*
 * Dagger-style factory for ActionOptionsProvider. One factory is created lazily on the first
 * getInstance call through the holder class, and each get or create call returns a new provider.
 */
package app.remotecontrol.actions;

import dagger.internal.Factory;

public final class ActionOptionsProviderFactory implements Factory<ActionOptionsProvider> {

    public static ActionOptionsProviderFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static ActionOptionsProvider create() {
        return new ActionOptionsProvider();
    }

    @Override
    public ActionOptionsProvider get() {
        return create();
    }

    private static final class Holder {
        static final ActionOptionsProviderFactory INSTANCE = new ActionOptionsProviderFactory();
    }
}
