/*
 * Dagger factory for AutomationDeleteUseCase. It holds the repository provider and creates a new
 * use case around a freshly resolved repository on every get.
 */
package app.automation.rules;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.automation.repository.AutomationRepository;

public final class PluginRouterFactory implements Factory<AutomationDeleteUseCase> {
    private final Provider<AutomationRepository> repository;

    public PluginRouterFactory(Provider<AutomationRepository> provider) {
        this.repository = provider;
    }

    public static PluginRouterFactory create(Provider<AutomationRepository> provider) {
        return new PluginRouterFactory(provider);
    }

    public static AutomationDeleteUseCase newInstance(AutomationRepository automationRepository) {
        return new AutomationDeleteUseCase(automationRepository);
    }

    /**
     * Returns a new use case each time. The repository instance may be shared, depending on its
     * binding.
     */
    @Override
    public AutomationDeleteUseCase get() {
        return newInstance(this.repository.get());
    }
}
