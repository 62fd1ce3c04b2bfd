/*
 * Exposes PresenterBindingModule.bindDurationView, which turns a DurationPresenter into a
 * DurationFragmentPresenter, through the static proxy; get() cannot build a value.
 */
package app.di7;

import dagger.internal.Factory;

import de.meldalio.smarthomeb2c.automations.actions.duration.DurationFragmentPresenter;
import de.meldalio.smarthomeb2c.automations.actions.duration.DurationPresenter;

public final class DurationActionFactory implements Factory<DurationFragmentPresenter> {
  @Override
  public DurationFragmentPresenter get() {
    // Always throws, because the class keeps no module or DurationPresenter provider to build
    // from.
    throw new IllegalStateException("de.meldalio.smarthomeb2c.automations.actions.duration.DurationFragmentPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static DurationFragmentPresenter proxyProvideDurationAction(
      PresenterBindingModule instance, DurationPresenter durationPresenter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindDurationView(durationPresenter));
  }
}
