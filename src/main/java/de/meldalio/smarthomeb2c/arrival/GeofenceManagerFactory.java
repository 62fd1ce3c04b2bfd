/*
 * Dagger factory that runs the GeofenceManager constructor again on every get, using the Context
 * from the provider.
 */
package de.meldalio.smarthomeb2c.arrival;

import android.content.Context;

import dagger.internal.Provider;

public final class GeofenceManagerFactory implements dagger.internal.Factory<GeofenceManager> {

    private final Provider<Context> contextProvider;

    public GeofenceManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static GeofenceManagerFactory create(Provider<Context> contextProvider) {
        return new GeofenceManagerFactory(contextProvider);
    }

    public static GeofenceManager newInstance(Context context) {
        return new GeofenceManager(context);
    }

    @Override
    public GeofenceManager get() {
        return newInstance(contextProvider.get());
    }

}
