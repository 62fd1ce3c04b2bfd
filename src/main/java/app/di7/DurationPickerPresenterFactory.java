/*
 * Makes a DurationPickerContract.Presenter available via
 * PresenterBindingModule.createDurationPresenter, which needs only StringResources.
 */
package app.di7;

import dagger.internal.Factory;

import app.resources.StringResources;
import de.meldalio.smarthomeb2c.automations.actions.duration.DurationPickerContract;

public final class DurationPickerPresenterFactory implements Factory<DurationPickerContract.Presenter> {
  @Override
  public DurationPickerContract.Presenter get() {
    // Always throws IllegalStateException. With no stored module or StringResources provider, the
    // static proxy is the only path that yields a presenter.
    throw new IllegalStateException("de.meldalio.smarthomeb2c.automations.actions.duration.DurationPickerContract.Presenter cannot be provided without an @Provides-annotated method.");
  }

  public static DurationPickerContract.Presenter proxyProvideDurationPickerPresenter(
      PresenterBindingModule instance, StringResources stringResources) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.createDurationPresenter(stringResources));
  }
}
