/*
 * Dagger factory that builds a ScreenModelMapper through ServicesModule. It resolves the
 * ResourceResolver from its provider on each get and rejects a null result from the module.
 */
package app.di;

import app.devices4.ResourceResolver;
import app.viewmodel.ScreenModelMapper;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemHandlerFactory implements Factory<ScreenModelMapper> {
    private final ServicesModule module;

    private final Provider<ResourceResolver> contextProvider;

    public ItemHandlerFactory(ServicesModule module, Provider<ResourceResolver> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ScreenModelMapper get() {
        return provideInstance(module, contextProvider.get());
    }

    public static ItemHandlerFactory create(ServicesModule module,
        Provider<ResourceResolver> contextProvider) {
        return new ItemHandlerFactory(module, contextProvider);
    }

    public static ScreenModelMapper provideInstance(ServicesModule module,
        ResourceResolver context) {
        // checkNotNull throws a NullPointerException when provideItemHandler returns null; the
        // module creates a new mapper on every call.
        return Preconditions.checkNotNull(module.provideItemHandler(context));
    }
}
