package app.di7;

import recommendations.category.RecommendationsCategoryPresenter;
import recommendations.category.RecommendationsCategorySource;

/**
 * Binds RecommendationsCategorySource as the category presenter.
 */
public final class RecommendationsCategoryPresenterFactory implements dagger.internal.Factory<RecommendationsCategoryPresenter> {
  @Override
  public RecommendationsCategoryPresenter get() {
    throw new IllegalStateException("recommendations.category.RecommendationsCategoryPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static RecommendationsCategoryPresenter provideRecommendationsCategoryPresenter(PresenterBindingModule instance,
      RecommendationsCategorySource categorySource) {
    // A null from the binding method fails immediately.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindRecommendationsCategorySource(categorySource));
  }
}
