/*
 * Dagger factory for AutomationNameGenerator, which needs the automation registry and a Context.
 * Each get() call resolves both providers and delegates to newInstance, so each call returns a new
 * generator; newInstance can also be called directly with ready-made dependencies.
 */
package app.automation.items;

import android.content.Context;

import app.automations.AutomationRegistry;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class ContextBoundFactory implements Factory<AutomationNameGenerator> {
    private final Provider<AutomationRegistry> sourceProvider;
    private final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<AutomationRegistry> sourceProvider,
                         Provider<Context> contextProvider) {
        this.sourceProvider = sourceProvider;
        this.contextProvider = contextProvider;
    }

    public static ContextBoundFactory create(Provider<AutomationRegistry> sourceProvider,
            Provider<Context> contextProvider) {
        return new ContextBoundFactory(sourceProvider, contextProvider);
    }

    public static AutomationNameGenerator newInstance(AutomationRegistry source, Context context) {
        return new AutomationNameGenerator(source, context);
    }

    @Override
    public AutomationNameGenerator get() {
        return newInstance(this.sourceProvider.get(), this.contextProvider.get());
    }
}
