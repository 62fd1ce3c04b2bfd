/*
 * Builds EditWidgetPresenterImpl for Dagger from providers for the manager, the mapper and the
 * bus. get() takes one value from each provider, in constructor order, and passes them to
 * newInstance, producing a new presenter per call. The javax.inject overload of create wraps its
 * arguments with Providers.asDaggerProvider and forwards them to the Dagger overload.
 */
package de.meldalio.smarthomeb2c.commons.widget.ui;

import dagger.internal.Factory;
import dagger.internal.Providers;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.widget.WidgetManager;
import de.meldalio.smarthomeb2c.commons.widget.WidgetMapper;

public final class EditWidgetPresenterImpl_Factory implements Factory<EditWidgetPresenterImpl> {

    // region FIELDS
    private final Provider<WidgetManager> widgetManagerProvider;
    private final Provider<WidgetMapper> favoriteMapperProvider;
    private final Provider<Bus> busProvider;
    // endregion

    // region CONSTRUCTORS
    public EditWidgetPresenterImpl_Factory(Provider<WidgetManager> widgetManagerProvider,
        Provider<WidgetMapper> favoriteMapperProvider,
        Provider<Bus> busProvider) {
        this.widgetManagerProvider = widgetManagerProvider;
        this.favoriteMapperProvider = favoriteMapperProvider;
        this.busProvider = busProvider;
    }
    // endregion

    // region FACTORY METHODS
    public static EditWidgetPresenterImpl_Factory create(javax.inject.Provider<WidgetManager> widgetManagerProvider, javax.inject.Provider<WidgetMapper> favoriteMapperProvider, javax.inject.Provider<Bus> busProvider) {
        // Because the wrapped values are Dagger providers, this call resolves to the other create
        // overload rather than to itself.
        return create(Providers.asDaggerProvider(widgetManagerProvider), Providers.asDaggerProvider(favoriteMapperProvider), Providers.asDaggerProvider(busProvider));
    }
    /**
     * Lets callers build the presenter from ready values without going through providers; get()
     * also uses it.
     */
    public static EditWidgetPresenterImpl newInstance(WidgetManager widgetManager,WidgetMapper favoriteMapper,Bus bus) {
        return new EditWidgetPresenterImpl(widgetManager, favoriteMapper, bus);
    }
    @Override
    public EditWidgetPresenterImpl get() {
        // Providers are read again on each call, and no instance is kept in the factory.
        return EditWidgetPresenterImpl_Factory.newInstance(widgetManagerProvider.get(), favoriteMapperProvider.get(), busProvider.get());
    }

    public static EditWidgetPresenterImpl_Factory create(
        Provider<WidgetManager> widgetManagerProvider,
        Provider<WidgetMapper> favoriteMapperProvider,
        Provider<Bus> busProvider) {
        // Plain constructor wrapper reached both directly and through the javax overload.
        return new EditWidgetPresenterImpl_Factory(widgetManagerProvider, favoriteMapperProvider, busProvider);
    }
    // endregion
}
