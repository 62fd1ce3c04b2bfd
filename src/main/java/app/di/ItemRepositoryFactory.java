/*
 * Dagger factory that builds an ItemCommandMapper through ServicesModule. It resolves the
 * ResourceResolver from its provider on each get and rejects a null result from the module.
 */
package app.di;

import app.devices4.ResourceResolver;
import app.viewmodel.ItemCommandMapper;

import dagger.internal.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemRepositoryFactory implements Factory<ItemCommandMapper> {
    private final ServicesModule module;

    private final Provider<ResourceResolver> contextProvider;

    public ItemRepositoryFactory(ServicesModule module, Provider<ResourceResolver> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public ItemCommandMapper get() {
        return provideInstance(module, contextProvider.get());
    }

    public static ItemRepositoryFactory create(ServicesModule module,
        Provider<ResourceResolver> contextProvider) {
        return new ItemRepositoryFactory(module, contextProvider);
    }

    public static ItemCommandMapper provideInstance(ServicesModule module,
        ResourceResolver context) {
        // checkNotNull throws a NullPointerException when provideItemRepository returns null; the
        // module creates a new mapper on every call.
        return Preconditions.checkNotNull(module.provideItemRepository(context));
    }
}
