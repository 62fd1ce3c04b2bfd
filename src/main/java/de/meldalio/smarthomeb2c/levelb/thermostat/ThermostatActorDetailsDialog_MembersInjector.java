/*
 * Static setters that assign the thermostat dialog's presenter, error reporter and formatter
 * fields directly. They work only because they share the dialog's package, since those fields are
 * package-private.
 */
package de.meldalio.smarthomeb2c.levelb.thermostat;

import app.sensor.SensorPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.Utils;

/**
 *  Dagger MembersInjector
 */
public final class ThermostatActorDetailsDialog_MembersInjector {

    public static void injectPresenter(ThermostatActorDetailsDialog instance, SensorPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSentryHelper(ThermostatActorDetailsDialog instance, SentryHelper sentryHelper5) {
        instance.sentryHelper5 = sentryHelper5;
    }

    public static void injectUtils(ThermostatActorDetailsDialog instance, Utils utils) {
        instance.utils = utils;
    }

}
