package app.di7;

import recommendations.category.RecommendationsCategoryPresenter;
import recommendations.category.RecommendationsCategorySource;

/**
 * Binds RecommendationsCategorySource as the category presenter.
 */
public final class RecommendationsCategoryPresenterFactory implements inject.Factory<RecommendationsCategoryPresenter> {
  public static RecommendationsCategoryPresenter provideRecommendationsCategoryPresenter(PresenterBindingModule instance,
      RecommendationsCategorySource categorySource) {
    // A null from the binding method fails immediately.
    return inject.Preconditions.checkNotNullFromProvides(instance.bindRecommendationsCategorySource(categorySource));
  }
}
