package app.di7;

import recommendation.ui.RecommendationPresenter;
import recommendation.ui.RecommendationPresenterImpl;

public final class ProvidedServiceFactory implements X7.d_2<RecommendationPresenter> {
  /**
   * Binds the given RecommendationPresenterImpl as the RecommendationPresenter interface.
   */
  public static RecommendationPresenter provideService(PresenterBindingModule instance,
      RecommendationPresenterImpl impl) {
    return X7.f_2.e(instance.bindRecommendationPresenter(impl));
  }
}
