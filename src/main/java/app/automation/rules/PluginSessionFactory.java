/*
 * Dagger factory for AutomationListUseCase. It stores a repository provider and a mapper provider,
 * and on every get resolves both and builds a new use case from them. newInstance takes ready-made
 * instances for direct construction.
 */
package app.automation.rules;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.automation5.AutomationItemMapper;

import app.automation.repository.AutomationRepository;

public final class PluginSessionFactory implements Factory<AutomationListUseCase> {
    private final Provider<AutomationRepository> repository;
    private final Provider<AutomationItemMapper> mapper;

    /**
     * The parameter names do not match the fields. The first parameter feeds repository and the
     * second feeds mapper, which is the order get passes them on.
     */
    public PluginSessionFactory(
            Provider<AutomationRepository> sessionProvider,
            Provider<AutomationItemMapper> configProvider
    ) {
        this.repository = sessionProvider;
        this.mapper = configProvider;
    }

    public static PluginSessionFactory create(
            Provider<AutomationRepository> sessionProvider,
            Provider<AutomationItemMapper> configProvider
    ) {
        return new PluginSessionFactory(sessionProvider, configProvider);
    }

    public static AutomationListUseCase newInstance(
            AutomationRepository automationRepository,
            AutomationItemMapper automationItemMapper
    ) {
        return new AutomationListUseCase(automationRepository, automationItemMapper);
    }

    /**
     * Resolves the repository before the mapper. A failure in either provider prevents the use
     * case from being built.
     */
    @Override
    public AutomationListUseCase get() {
        return newInstance(this.repository.get(), this.mapper.get());
    }
}
