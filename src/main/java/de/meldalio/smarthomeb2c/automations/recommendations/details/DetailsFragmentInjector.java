/*
 * Writes the presenter straight into the details fragment's package-visible field, so this class
 * must stay in that fragment's package.
 */
package de.meldalio.smarthomeb2c.automations.recommendations.details;

import dagger.MembersInjector;

import recommendations.RecommendationsPresenter;

public final class DetailsFragmentInjector {

    public static void injectPresenter(
            final RecommendationsDetailsFragment instance,
            final RecommendationsPresenter presenter) {
        instance.presenter = presenter;
    }

}
