/*
 * Static setters that assign three dependencies directly into package-visible fields of a
 * FeedbackMenuFragment, one field per call, with no checks and no required order.
 */
package de.meldalio.smarthomeb2c.commons.fragment;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.preference.PreferencesProvider;
import de.meldalio.smarthomeb2c.commons.util.Utils;
import de.meldalio.smarthomeb2c.commons.util.WebViewNavigator;

public final class FeedbackMenuFragmentMembersInjector {

    /**
     * Assigns the WebViewNavigator to webViewNavigator, whatever the method or parameter name
     * suggests.
     */
    public static void injectSender(FeedbackMenuFragment instance, WebViewNavigator surveyManager) {
        instance.webViewNavigator = surveyManager;
    }

    public static void injectPreferences(FeedbackMenuFragment instance, PreferencesProvider preferencesProvider) {
        instance.preferencesProvider = preferencesProvider;
    }

    public static void injectUtils(FeedbackMenuFragment instance, Utils utils) {
        instance.utils = utils;
    }
}
