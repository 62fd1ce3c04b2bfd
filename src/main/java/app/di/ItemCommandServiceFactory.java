/*
 * Dagger factory that creates a new ItemCommandService around the gateway REST caller on every
 * get, so each injection gets its own subscription map.
 */
package app.di;

import dagger.internal.Provider;

import de.meldalio.smarthome.gwcomm.rest.GatewayRESTCaller;

import dagger.internal.Factory;

public final class ItemCommandServiceFactory implements Factory<ItemCommandService> {
    @Override
    public ItemCommandService get() {
        // The caller is fetched from its provider on each get, not once.
        return provideInstance(callerProvider.get());
    }

    public ItemCommandServiceFactory(Provider<GatewayRESTCaller> callerProvider) {
        this.callerProvider = callerProvider;
    }

    private final Provider<GatewayRESTCaller> callerProvider;

    public static ItemCommandServiceFactory create(Provider<GatewayRESTCaller> callerProvider) {
        return new ItemCommandServiceFactory(callerProvider);
    }

    public static ItemCommandService provideInstance(GatewayRESTCaller caller) {
        return new ItemCommandService(caller);
    }
}
