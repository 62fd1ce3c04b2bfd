/*
 * Static setters that assign the navigator, layout configuration and presenter directly into
 * RecommendationsSummaryFragment's package-visible @Inject fields. Each setter overwrites its
 * field with no null check, so a null presenter fails on first use, such as bindView in onCreate.
 */
package de.meldalio.smarthomeb2c.automations.recommendations.summary;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.util.LayoutConfiguration;
import de.meldalio.smarthomeb2c.commons.util.AppDialogController;

import recommendation.ui.RecommendationPresenter;

public final class RecommendationsSummaryFragmentInjector {

    public static void injectNavigator(RecommendationsSummaryFragment instance, AppDialogController navigator) {
        instance.navigator = navigator;
    }

    public static void injectLayoutConfiguration(RecommendationsSummaryFragment instance, LayoutConfiguration layoutConfiguration) {
        instance.layoutConfiguration = layoutConfiguration;
    }

    public static void injectPresenter(RecommendationsSummaryFragment instance, RecommendationPresenter presenter) {
        instance.presenter = presenter;
    }
}
