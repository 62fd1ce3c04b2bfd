/*
 * Builds WidgetPresenterImpl for Dagger from five providers: the event bus, Utils, the widget
 * manager, the widget mapper and the scenes manager. get() reads each provider once, in that
 * order, and hands the values to newInstance, so every call returns a new presenter. The create
 * overloads accept either javax.inject or Dagger providers; the javax form wraps each argument and
 * forwards.
 */
package de.meldalio.smarthomeb2c.commons.widget.ui;

import dagger.internal.Factory;
import dagger.internal.Providers;

import com.squareup.otto.Bus;

import dagger.internal.Provider;

import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.widget.WidgetManager;
import de.meldalio.smarthomeb2c.commons.widget.WidgetMapper;
import de.meldalio.smarthomeb2c.scenes.ScenesManager;

public final class WidgetPresenterImpl_Factory implements Factory<WidgetPresenterImpl> {

    // region FIELDS
    private final Provider<Bus> eventBusProvider;
    private final Provider<Utils> utilsProvider;
    private final Provider<WidgetManager> widgetManagerProvider;
    private final Provider<WidgetMapper> widgetMapperProvider;
    private final Provider<ScenesManager> scenesManagerProvider;
    // endregion

    // region CONSTRUCTORS
    public WidgetPresenterImpl_Factory(Provider<Bus> eventBusProvider,
        Provider<Utils> utilsProvider,
        Provider<WidgetManager> widgetManagerProvider,
        Provider<WidgetMapper> widgetMapperProvider,
        Provider<ScenesManager> scenesManagerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.utilsProvider = utilsProvider;
        this.widgetManagerProvider = widgetManagerProvider;
        this.widgetMapperProvider = widgetMapperProvider;
        this.scenesManagerProvider = scenesManagerProvider;
    }
    // endregion

    // region FACTORY METHODS
    public static WidgetPresenterImpl_Factory create(javax.inject.Provider<Bus> eventBusProvider, javax.inject.Provider<Utils> utilsProvider, javax.inject.Provider<WidgetManager> widgetManagerProvider, javax.inject.Provider<WidgetMapper> widgetMapperProvider, javax.inject.Provider<ScenesManager> scenesManagerProvider) {
        // The wrapped arguments are Dagger Provider instances, so this call resolves to the
        // five-argument Dagger overload below and does not recurse.
        return create(Providers.asDaggerProvider(eventBusProvider), Providers.asDaggerProvider(utilsProvider), Providers.asDaggerProvider(widgetManagerProvider), Providers.asDaggerProvider(widgetMapperProvider), Providers.asDaggerProvider(scenesManagerProvider));
    }
    /**
     * Direct construction path used by get(). Callers that already hold all five values can use it
     * without providers; the argument order follows the presenter constructor.
     */
    public static WidgetPresenterImpl newInstance(Bus eventBus,Utils utils,WidgetManager widgetManager,WidgetMapper widgetMapper,ScenesManager scenesManager) {
        return new WidgetPresenterImpl(eventBus, utils, widgetManager, widgetMapper, scenesManager);
    }
    @Override
    public WidgetPresenterImpl get() {
        return WidgetPresenterImpl_Factory.newInstance(eventBusProvider.get(), utilsProvider.get(), widgetManagerProvider.get(), widgetMapperProvider.get(), scenesManagerProvider.get());
    }

    /**
     * Plain constructor wrapper, used by the javax overload and by callers that already have
     * Dagger providers.
     */
    public static WidgetPresenterImpl_Factory create(Provider<Bus> eventBusProvider,
        Provider<Utils> utilsProvider,
        Provider<WidgetManager> widgetManagerProvider,
        Provider<WidgetMapper> widgetMapperProvider,
        Provider<ScenesManager> scenesManagerProvider) {
        return new WidgetPresenterImpl_Factory(eventBusProvider, utilsProvider, widgetManagerProvider, widgetMapperProvider, scenesManagerProvider);
    }
    // endregion
}
