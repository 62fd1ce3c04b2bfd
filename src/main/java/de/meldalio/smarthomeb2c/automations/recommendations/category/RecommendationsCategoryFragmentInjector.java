/*
 * Dagger members injector that fills the package-private presenter and recommendationsSource
 * fields of a RecommendationsCategoryFragment through two static setters, which can also be called
 * one at a time.
 */
package de.meldalio.smarthomeb2c.automations.recommendations.category;

import recommendation.RecommendationComponentMapper;

import app.recommendations2.RecommendationsCategoryPresenter;

import dagger.MembersInjector;

public final class RecommendationsCategoryFragmentInjector implements MembersInjector<RecommendationsCategoryFragment> {
    @Override
    public void injectMembers(RecommendationsCategoryFragment instance) {
        injectPresenter(instance, instance.presenter);
        injectRecommendationsSource(instance, instance.recommendationsSource);
    }

    /**
     * Plain field assignment; the field has to be non-private so this class can reach it.
     */
    public static void injectPresenter(RecommendationsCategoryFragment instance, RecommendationsCategoryPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRecommendationsSource(RecommendationsCategoryFragment instance, RecommendationComponentMapper recommendationsSource) {
        instance.recommendationsSource = recommendationsSource;
    }
}
