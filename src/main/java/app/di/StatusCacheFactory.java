/*
 * Dagger factory that gets an AppLinkProvider from ServicesModule on each get; a null from the
 * module fails the not-null check with a NullPointerException.
 */
package app.di;

import applink.AppLinkProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StatusCacheFactory implements Factory<AppLinkProvider> {
    @Override
    public AppLinkProvider get() {
        return provideInstance(module);
    }

    private final ServicesModule module;

    public StatusCacheFactory(ServicesModule module) {
        this.module = module;
    }

    public static AppLinkProvider provideInstance(ServicesModule module) {
        return Preconditions.checkNotNull(module.provideStatusCache());
    }
}
