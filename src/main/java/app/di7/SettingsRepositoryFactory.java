package app.di7;

import homestate.HomeStatePresenter;
import homestate.HomeStatePresenterImpl;

/**
 * Presents HomeStatePresenterImpl as HomeStatePresenter by calling bindHomeStatePresenter on the
 * given PresenterBindingModule; get() always throws IllegalStateException, so the static
 * provideSettingsRepository is the only way in, and a null result raises NullPointerException.
 */
public final class SettingsRepositoryFactory implements dagger.internal.Factory<HomeStatePresenter> {
  @Override
  public HomeStatePresenter get() {
    throw new IllegalStateException("homestate.HomeStatePresenter cannot be provided without an @Provides-annotated method.");
  }

  public static HomeStatePresenter provideSettingsRepository(PresenterBindingModule instance,
      HomeStatePresenterImpl homeStatePresenterImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindHomeStatePresenter(homeStatePresenterImpl));
  }
}
