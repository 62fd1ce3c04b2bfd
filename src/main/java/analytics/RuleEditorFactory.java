/*
 * Dagger factory that builds a new RuleEditor from the HomeStrings provider on each get() call, or
 * directly through newInstance.
 */
package analytics;

import app.resources.HomeStrings;
import dagger.internal.Provider;

import dagger.internal.Factory;

@SuppressWarnings("unused")
public final class RuleEditorFactory implements Factory<RuleEditor> {
    private final Provider<HomeStrings> dayProvider;

    public RuleEditorFactory(Provider<HomeStrings> dayProvider) {
        this.dayProvider = dayProvider;
    }

    public static RuleEditorFactory create(Provider<HomeStrings> dayProvider) {
        return new RuleEditorFactory(dayProvider);
    }

    public static RuleEditor newInstance(HomeStrings dayProvider) {
        return new RuleEditor(dayProvider);
    }

    @Override
    public RuleEditor get() {
        // The provider is read on every call, so each editor receives whatever instance the
        // provider returns at that moment.
        return newInstance(dayProvider.get());
    }
}
