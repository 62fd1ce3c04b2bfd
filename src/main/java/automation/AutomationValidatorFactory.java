/*
 * Dagger factory for AutomationValidator. It holds providers for the name generator and the set of
 * condition checkers. get() asks both providers on every call, so each call builds a new validator
 * from whatever those providers return then. create() wraps the providers into a factory, and
 * newInstance() builds a validator directly from ready values.
 */
package automation;

import dagger.internal.Factory;

import dagger.internal.Provider;

import java.util.Set;

import app.automation.items.AutomationNameGenerator;

import control.ConditionChecker;

public final class AutomationValidatorFactory implements Factory<AutomationValidator> {
    private final Provider<AutomationNameGenerator> deviceRepositoryProvider;
    private final Provider<Set<ConditionChecker>> pluginsProvider;

    public AutomationValidatorFactory(Provider<AutomationNameGenerator> provider, Provider<Set<ConditionChecker>> provider2) {
        this.deviceRepositoryProvider = provider;
        this.pluginsProvider = provider2;
    }

    @Override
    public AutomationValidator get() {
        return newInstance(this.deviceRepositoryProvider.get(), this.pluginsProvider.get());
    }

    public static AutomationValidatorFactory create(Provider<AutomationNameGenerator> provider, Provider<Set<ConditionChecker>> provider2) {
        return new AutomationValidatorFactory(provider, provider2);
    }

    public static AutomationValidator newInstance(AutomationNameGenerator automationNameGenerator, Set<ConditionChecker> set) {
        return new AutomationValidator(automationNameGenerator, set);
    }
}
