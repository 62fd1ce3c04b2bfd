/*
 * Dagger factory for AutomationExistenceChecker. It keeps the repository provider and, on every
 * get, resolves a repository and builds a new checker around it.
 */
package app.automation.rules;

import dagger.internal.Factory;

import dagger.internal.Provider;

import app.automation.repository.AutomationRepository;

public final class PluginBridgeFactory implements Factory<AutomationExistenceChecker> {
    private final Provider<AutomationRepository> repository;

    public PluginBridgeFactory(Provider<AutomationRepository> provider) {
        this.repository = provider;
    }

    public static PluginBridgeFactory create(Provider<AutomationRepository> provider) {
        return new PluginBridgeFactory(provider);
    }

    public static AutomationExistenceChecker newInstance(AutomationRepository automationRepository) {
        return new AutomationExistenceChecker(automationRepository);
    }

    /**
     * Returns a new checker on each call. The repository it wraps may be shared, depending on how
     * its provider is bound.
     */
    @Override
    public AutomationExistenceChecker get() {
        return newInstance(this.repository.get());
    }
}
