/*
 * Maps RangeSliderPresenterImpl onto RangeSliderPresenter via bindRangeSliderPresenter on a
 * caller-supplied PresenterBindingModule; get() always throws IllegalStateException, so the static
 * method is the sole path, and a null result becomes NullPointerException.
 */
package app.di7;

import app.slider.RangeSliderPresenter;
import app.slider.RangeSliderPresenterImpl;

public final class RangeSliderPresenterFactory implements dagger.internal.Factory<RangeSliderPresenter> {
  @Override
  public RangeSliderPresenter get() {
    throw new IllegalStateException("app.slider.RangeSliderPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static RangeSliderPresenter provideRangeSliderPresenter(PresenterBindingModule instance,
      RangeSliderPresenterImpl rangeSliderPresenterImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindRangeSliderPresenter(rangeSliderPresenterImpl));
  }
}
