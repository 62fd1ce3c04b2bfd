/*
 * Builds AddToWidgetPresenterImpl for Dagger from three providers, one per constructor argument.
 * get() draws a value from each provider in constructor order and passes them to newInstance, so
 * every call yields a new presenter. The two create overloads accept either javax.inject or Dagger
 * providers; the javax ones are wrapped and forwarded.
 */
package de.meldalio.smarthomeb2c.commons.widget.ui;

import dagger.internal.Factory;
import dagger.internal.Providers;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.widget.WidgetManager;
import de.meldalio.smarthomeb2c.commons.widget.WidgetMapper;

public final class AddToWidgetPresenterImpl_Factory implements Factory<AddToWidgetPresenterImpl> {

    // region FIELDS
    private final Provider<WidgetManager> widgetManagerProvider;
    private final Provider<WidgetMapper> widgetMapperProvider;
    private final Provider<Bus> busProvider;
    // endregion

    // region CONSTRUCTORS
    public AddToWidgetPresenterImpl_Factory(Provider<WidgetManager> widgetManagerProvider,
        Provider<WidgetMapper> widgetMapperProvider,
        Provider<Bus> busProvider) {
        this.widgetManagerProvider = widgetManagerProvider;
        this.widgetMapperProvider = widgetMapperProvider;
        this.busProvider = busProvider;
    }
    // endregion

    // region FACTORY METHODS
    public static AddToWidgetPresenterImpl_Factory create(javax.inject.Provider<WidgetManager> widgetManagerProvider, javax.inject.Provider<WidgetMapper> widgetMapperProvider, javax.inject.Provider<Bus> busProvider) {
        // The wrapped arguments have the dagger.internal Provider type, so overload resolution
        // picks the other create and this call does not recurse into itself.
        return create(Providers.asDaggerProvider(widgetManagerProvider), Providers.asDaggerProvider(widgetMapperProvider), Providers.asDaggerProvider(busProvider));
    }
    /**
     * Direct construction path used by get(). Callers that already hold the three values can build
     * a presenter without providers.
     */
    public static AddToWidgetPresenterImpl newInstance(WidgetManager widgetManager,WidgetMapper widgetMapper,Bus bus) {
        return new AddToWidgetPresenterImpl(widgetManager, widgetMapper, bus);
    }
    @Override
    public AddToWidgetPresenterImpl get() {
        return AddToWidgetPresenterImpl_Factory.newInstance(widgetManagerProvider.get(), widgetMapperProvider.get(), busProvider.get());
    }

    public static AddToWidgetPresenterImpl_Factory create(
        Provider<WidgetManager> widgetManagerProvider,
        Provider<WidgetMapper> widgetMapperProvider,
        Provider<Bus> busProvider) {
        return new AddToWidgetPresenterImpl_Factory(widgetManagerProvider, widgetMapperProvider, busProvider);
    }
    // endregion
}
