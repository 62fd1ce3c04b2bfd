/*
 * Supplies WidgetUtils objects for dependency injection. Each get() call takes the current Context
 * from its provider and builds a new WidgetUtils. create wraps the provider, and newInstance
 * builds an instance from a given context.
 */
package de.meldalio.smarthomeb2c.commons.util;

import android.content.Context;

import dagger.internal.Provider;

public final class WidgetUtilsFactory implements dagger.internal.Factory<WidgetUtils> {
    private final Provider<Context> contextProvider;

    public WidgetUtilsFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static WidgetUtilsFactory create(Provider<Context> contextProvider) {
        return new WidgetUtilsFactory(contextProvider);
    }

    public static WidgetUtils newInstance(Context context) {
        return new WidgetUtils(context);
    }

    @Override
    public WidgetUtils get() {
        return newInstance(contextProvider.get());
    }
}
