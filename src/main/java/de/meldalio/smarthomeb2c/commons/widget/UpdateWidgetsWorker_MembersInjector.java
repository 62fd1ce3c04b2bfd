/*
 * Supplies an UpdateWidgetsWorker with its WidgetUtils after the worker exists, by writing
 * straight into the worker's field. Either create overload builds the injector; a plain javax
 * provider is first wrapped as a Dagger provider, so both paths end with the same internal
 * provider type.
 */
package de.meldalio.smarthomeb2c.commons.widget;

import dagger.MembersInjector;
import dagger.internal.Provider;
import dagger.internal.Providers;

import de.meldalio.smarthomeb2c.commons.util.WidgetUtils;

public final class UpdateWidgetsWorker_MembersInjector implements MembersInjector<UpdateWidgetsWorker> {
    /**
     * Asked once for each injectMembers call, so each injection gets whatever value the provider
     * hands out at that moment.
     */
    private final Provider<WidgetUtils> widgetUtilsProvider;

    public UpdateWidgetsWorker_MembersInjector(Provider<WidgetUtils> widgetUtilsProvider) {
        this.widgetUtilsProvider = widgetUtilsProvider;
    }

    public static MembersInjector<UpdateWidgetsWorker> create(Provider<WidgetUtils> widgetUtilsProvider) {
        return new UpdateWidgetsWorker_MembersInjector(widgetUtilsProvider);
    }

    public static MembersInjector<UpdateWidgetsWorker> create(javax.inject.Provider<WidgetUtils> widgetUtilsProvider) {
        return new UpdateWidgetsWorker_MembersInjector(Providers.asDaggerProvider(widgetUtilsProvider));
    }

    public static void injectWidgetUtils(UpdateWidgetsWorker instance, WidgetUtils widgetUtils) {
        // A direct field write, so widgetUtils must be visible from this package.
        instance.widgetUtils = widgetUtils;
    }

    @Override
    public void injectMembers(UpdateWidgetsWorker instance) {
        injectWidgetUtils(instance, widgetUtilsProvider.get());
    }
}
