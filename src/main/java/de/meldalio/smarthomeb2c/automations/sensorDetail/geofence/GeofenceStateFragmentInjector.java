/*
 * Static setters that write the fragment's package-visible @Inject fields directly, the presenter
 * and the Utils helper, so those fields must stay non-private.
 */
package de.meldalio.smarthomeb2c.automations.sensorDetail.geofence;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.Utils;

import geofence.GeofenceStatePresenter;

public final class GeofenceStateFragmentInjector {
    public static void injectPresenter(GeofenceStateFragment geofenceStateFragment, GeofenceStatePresenter presenter) {
        geofenceStateFragment.presenter = presenter;
    }

    public static void injectUtils(GeofenceStateFragment geofenceStateFragment, Utils utils) {
        geofenceStateFragment.utils = utils;
    }
}
