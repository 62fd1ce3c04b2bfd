/*
 * Static setters that write a dialog helper, a presenter and a text formatter straight into the
 * overview fragment's package-visible fields, so this class must stay in that package. Each call
 * replaces the earlier value and checks nothing for null.
 */
package de.meldalio.smarthomeb2c.automations.recommendations.overview;

import recommendation.RecommendationComponentMapper;

import automations.recommendations.RecommendationsPresenter;

import dagger.MembersInjector;

import de.meldalio.smarthomeb2c.commons.view.dialog.DialogHelper;

public final class OverviewFragmentInjector {

    public static void injectDialogHelper(
            final RecommendationsOverviewFragment fragment,
            final DialogHelper dialogHelper) {
        fragment.dialogHelper = dialogHelper;
    }

    public static void injectPresenter(
            final RecommendationsOverviewFragment fragment,
            final RecommendationsPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectTextFormatter(
            final RecommendationsOverviewFragment fragment,
            final RecommendationComponentMapper textFormatter) {
        fragment.textFormatter = textFormatter;
    }
}
