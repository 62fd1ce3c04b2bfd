/*
 * Exposes the automations RecommendationsPresenterImpl as the RecommendationsPresenter interface
 * through the PresenterBindingModule instance, and null-checks the result.
 */
package app.di7;

import automations.recommendations.RecommendationsPresenter;
import automations.recommendations.RecommendationsPresenterImpl;

public final class AutomationRecommendationsPresenterFactory implements dagger.internal.Factory<RecommendationsPresenter> {
  @Override
  public RecommendationsPresenter get() {
    // Always throws, so the instance form of this factory never supplies a presenter and only the
    // static method yields one.
    throw new IllegalStateException("automations.recommendations.RecommendationsPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static RecommendationsPresenter provideAutomationRecommendationsPresenter(PresenterBindingModule instance,
      RecommendationsPresenterImpl recommendationsPresenterImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindAutomationRecommendationsPresenter(recommendationsPresenterImpl));
  }
}
