/*
 * Dagger factory whose get and create both return a new LocationSettingsHelper on each call.
 */
package de.meldalio.smarthomeb2c.arrival;

public final class LocationSettingsHelperFactory implements dagger.internal.Factory<LocationSettingsHelper> {

    @Override
    public LocationSettingsHelper get() {
        return create();
    }

    public static LocationSettingsHelper create() {
        return new LocationSettingsHelper();
    }

}
