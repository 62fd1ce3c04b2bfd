/*
 * Static setters that assign the tunable white dialog's presenter and error reporter directly; the
 * package-private reporter field requires this class to share the dialog's package.
 */
package de.meldalio.smarthomeb2c.levelb.tunablewhite;

import climate.ClimatePresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;

/**
 *  Dagger MembersInjector
 */
public final class TunableWhiteDetailDialog_MembersInjector {

    public static void injectPresenter(TunableWhiteDetailDialog instance, ClimatePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSentryHelper(TunableWhiteDetailDialog instance, SentryHelper sentryHelper) {
        instance.sentryHelper = sentryHelper;
    }

}
