/*
 * Turns the app.recommendations2 RecommendationsPresenterImpl, received as categorySource, into
 * RecommendationsCategoryPresenter using bindRecommendationsCategoryPresenter on the given
 * PresenterBindingModule.
 */
package app.di7;

import app.recommendations2.RecommendationsCategoryPresenter;
import app.recommendations2.RecommendationsPresenterImpl;

/**
 * Binds RecommendationsPresenterImpl as the category presenter.
 */
public final class RecommendationsCategoryPresenterFactory implements dagger.internal.Factory<RecommendationsCategoryPresenter> {
  @Override
  public RecommendationsCategoryPresenter get() {
    // Always throws IllegalStateException; only provideRecommendationsCategoryPresenter yields a
    // presenter, and it raises NullPointerException if the module returns null.
    throw new IllegalStateException("app.recommendations2.RecommendationsCategoryPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static RecommendationsCategoryPresenter provideRecommendationsCategoryPresenter(PresenterBindingModule instance,
      RecommendationsPresenterImpl categorySource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindRecommendationsCategoryPresenter(categorySource));
  }
}
