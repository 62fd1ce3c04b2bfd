/*
 * Builds WidgetMapper instances for dependency injection from providers for its three constructor
 * arguments. Each get call asks every provider for a value, so a new WidgetManager is made for
 * each mapper unless that provider's binding reuses one.
 */
package de.meldalio.smarthomeb2c.commons.widget;

import dagger.internal.Factory;
import dagger.internal.Providers;

import android.content.Context;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.Utils;

public final class WidgetMapper_Factory implements Factory<WidgetMapper> {
    private final Provider<Context> contextProvider;

    private final Provider<Utils> utilsProvider;

    private final Provider<WidgetManager> widgetManagerProvider;

    public WidgetMapper_Factory(Provider<Context> contextProvider, Provider<Utils> utilsProvider, Provider<WidgetManager> widgetManagerProvider) {
        this.contextProvider = contextProvider;
        this.utilsProvider = utilsProvider;
        this.widgetManagerProvider = widgetManagerProvider;
    }

    /**
     * Wraps plain javax providers as Dagger providers before building the factory.
     */
    public static WidgetMapper_Factory create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<Utils> utilsProvider, javax.inject.Provider<WidgetManager> widgetManagerProvider) {
        return new WidgetMapper_Factory(Providers.asDaggerProvider(contextProvider), Providers.asDaggerProvider(utilsProvider), Providers.asDaggerProvider(widgetManagerProvider));
    }

    /**
     * Builds a mapper from ready values; get uses it, and code outside injection can call it
     * directly.
     */
    public static WidgetMapper newInstance(Context context, Utils utils, WidgetManager widgetManager) {
        return new WidgetMapper(context, utils, widgetManager);
    }

    public static WidgetMapper_Factory create(Provider<Context> contextProvider, Provider<Utils> utilsProvider, Provider<WidgetManager> widgetManagerProvider) {
        return new WidgetMapper_Factory(contextProvider, utilsProvider, widgetManagerProvider);
    }

    @Override
    public WidgetMapper get() {
        // Each call makes a new mapper from the current provider values.
        return newInstance(contextProvider.get(), utilsProvider.get(), widgetManagerProvider.get());
    }
}
