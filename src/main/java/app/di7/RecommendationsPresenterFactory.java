/*
 * Provides the top-level recommendations.RecommendationsPresenter, distinct from the
 * app.recommendations and automations ones, by passing its Impl to bindRecommendationsPresenter;
 * get() always throws IllegalStateException, leaving the null-checked static method as the only
 * source.
 */
package app.di7;

import recommendations.RecommendationsPresenter;
import recommendations.RecommendationsPresenterImpl;

public final class RecommendationsPresenterFactory implements dagger.internal.Factory<RecommendationsPresenter> {
  @Override
  public RecommendationsPresenter get() {
    throw new IllegalStateException("recommendations.RecommendationsPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static RecommendationsPresenter provideRecommendationsPresenter(PresenterBindingModule instance,
      RecommendationsPresenterImpl recommendationsPresenterImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindRecommendationsPresenter(recommendationsPresenterImpl));
  }
}
