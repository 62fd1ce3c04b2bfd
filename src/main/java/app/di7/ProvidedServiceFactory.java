/*
 * Binds RecommendationPresenter to a RecommendationPresenterImpl through
 * PresenterBindingModule.bindRecommendationPresenter; get() always throws IllegalStateException,
 * so only the static provideService supplies it, after a null check on the module's result.
 */
package app.di7;

import recommendation.ui.RecommendationPresenter;
import recommendation.ui.RecommendationPresenterImpl;

public final class ProvidedServiceFactory implements dagger.internal.Factory<RecommendationPresenter> {
  @Override
  public RecommendationPresenter get() {
    throw new IllegalStateException("recommendation.ui.RecommendationPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static RecommendationPresenter provideService(PresenterBindingModule instance,
      RecommendationPresenterImpl impl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindRecommendationPresenter(impl));
  }
}
