/*
 * Binds RangePresenterImpl to the RangePresenter interface through the PresenterBindingModule's
 * bindRangePresenter and null-checks the result; the instance get() always throws
 * IllegalStateException.
 */
package app.di7;

import app.range.RangePresenter;
import app.range.RangePresenterImpl;

public final class RangePresenterFactory implements dagger.internal.Factory<RangePresenter> {
  @Override
  public RangePresenter get() {
    throw new IllegalStateException("app.range.RangePresenter cannot be provided without an @Provides-annotated method.");
  }

  public static RangePresenter provideRangePresenter(PresenterBindingModule instance,
      RangePresenterImpl rangePresenterImpl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindRangePresenter(rangePresenterImpl));
  }
}
