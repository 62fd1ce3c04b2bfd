/*
 * Produces a FormTemplateGenerator from a Context. get asks the context provider on each call and
 * builds a fresh generator through the static provideService. create is a static shorthand for the
 * constructor.
 */
package service.factories;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.Provider;

public final class ServiceFactory implements Factory<FormTemplateGenerator> {

    private final Provider<Context> contextProvider;

    public ServiceFactory(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ServiceFactory create(final Provider<Context> contextProvider) {
        return new ServiceFactory(contextProvider);
    }

    public static FormTemplateGenerator provideService(final Context context) {
        return new FormTemplateGenerator(context);
    }

    @Override public FormTemplateGenerator get() {
        return provideService(contextProvider.get());
    }
}
