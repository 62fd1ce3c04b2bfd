/*
 * Supplies app.recommendations.RecommendationsPresenter from its Impl via
 * bindRecommendationListPresenter. The imports fix which package is meant, since same-named
 * presenter types in other packages have separate factories. get() always throws, so use the
 * static method.
 */
package app.di7;

import app.recommendations.RecommendationsPresenter;
import app.recommendations.RecommendationsPresenterImpl;

public final class RecommendationListPresenterFactory implements dagger.internal.Factory<RecommendationsPresenter> {
  @Override
  public RecommendationsPresenter get() {
    throw new IllegalStateException("app.recommendations.RecommendationsPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static RecommendationsPresenter provideRecommendationListPresenter(PresenterBindingModule instance,
      RecommendationsPresenterImpl recommendationsPresenterImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindRecommendationListPresenter(recommendationsPresenterImpl));
  }
}
