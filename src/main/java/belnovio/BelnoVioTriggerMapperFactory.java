/*
 * Each get call asks the HomeStateManager provider again and returns a new mapper. Two mappers
 * share a manager only if the provider returns the same one.
 */
package belnovio;

import analytics.HomeStateManager;

import dagger.internal.Factory;

import dagger.internal.Provider;

/**
 * Injection factory that builds a BelnoVioTriggerMapper from the provided HomeStateManager.
 */
public final class BelnoVioTriggerMapperFactory implements Factory<BelnoVioTriggerMapper> {
    private final Provider<HomeStateManager> repositoryProvider;

    public BelnoVioTriggerMapperFactory(Provider<HomeStateManager> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static BelnoVioTriggerMapperFactory create(Provider<HomeStateManager> repositoryProvider) {
        return new BelnoVioTriggerMapperFactory(repositoryProvider);
    }

    /**
     * Builds a mapper from a manager already in hand; get also goes through this method, so it is
     * the single construction path.
     */
    public static BelnoVioTriggerMapper newInstance(HomeStateManager repository) {
        return new BelnoVioTriggerMapper(repository);
    }

    @Override
    public BelnoVioTriggerMapper get() {
        return newInstance(repositoryProvider.get());
    }
}
