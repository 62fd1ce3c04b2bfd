/*
 * Dagger factory for the automation item builder. Each get call reads a StringResources from the
 * provider and returns a new builder, while newInstance builds one directly from the given strings
 * by reaching the package-private constructor.
 */
package app.automation2;

import app.resources.StringResources;

import dagger.internal.Provider;

import dagger.internal.Factory;

public final class AutomationItemBuilderFactory implements Factory<AutomationItemBuilder> {
    private final Provider<StringResources> stringResourcesProvider;

    public AutomationItemBuilderFactory(Provider<StringResources> stringResourcesProvider) {
        this.stringResourcesProvider = stringResourcesProvider;
    }

    @Override
    public AutomationItemBuilder get() {
        return newInstance(this.stringResourcesProvider.get());
    }

    public static AutomationItemBuilder newInstance(StringResources strings) {
        return new AutomationItemBuilder(strings);
    }
}
