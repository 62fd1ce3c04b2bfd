/*
 * Static setters that each write one dependency straight into a package-visible field of a
 * BraderoWebviewFragment, taking the fragment and the value as arguments. Every setter touches a
 * different field and checks nothing, so they can be called in any order and a null argument
 * leaves that field null.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import dagger.MembersInjector;

import de.meldalio.networking.MobileClient;
import de.meldalio.smarthomeb2c.commons.sentry.SentryHelper;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;
import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.WebUtils;
import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

import app.di.storage.PairingUrlBuilder;
import app.ui.connectivity.ConnectivityPresenter;

/**
 * Field setters for BraderoWebviewFragment. Each method name differs from the field it sets (for
 * example injectWebClient sets urlRouter), so match them by parameter type, not by name.
 */
public final class BraderoWebviewFragmentMembersInjector {

    public static void injectDialogHelper(BraderoWebviewFragment instance, DialogHelper dialogHelper) {
        instance.dialogHelper = dialogHelper;
    }

    /**
     * Fills dialogNavigator with an AppDialogController; nothing session-related is set here.
     */
    public static void injectSessionHelper(BraderoWebviewFragment instance, AppDialogController dialogNavigator) {
        instance.dialogNavigator = dialogNavigator;
    }

    public static void injectWebClient(BraderoWebviewFragment instance, PairingUrlBuilder urlRouter) {
        instance.urlRouter = urlRouter;
    }

    public static void injectLayoutConfiguration(BraderoWebviewFragment instance, LayoutConfiguration layoutConfiguration) {
        instance.layoutConfiguration = layoutConfiguration;
    }

    public static void injectMobileClient(BraderoWebviewFragment instance, MobileClient mobileClient) {
        instance.mobileClient = mobileClient;
    }

    /**
     * Fills the presenter field; the ConnectivityPresenter parameter type, not the web-access
     * wording, tells you which field it is.
     */
    public static void injectWebAccess(BraderoWebviewFragment instance, ConnectivityPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectSentryHelper(BraderoWebviewFragment instance, SentryHelper sentryHelper) {
        instance.sentryHelper = sentryHelper;
    }

    /**
     * Assigns the WebUtils instance to webUtils, the last of the eight fields these setters cover.
     */
    public static void injectWebUtils(BraderoWebviewFragment instance, WebUtils webUtils) {
        instance.webUtils = webUtils;
    }
}
