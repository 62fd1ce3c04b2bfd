/*
 * Supplies a ScreenView by handing an AutomationEditPresenter to
 * PresenterBindingModule.bindScreenView; get() always throws IllegalStateException, so callers
 * must invoke the static provideDeviceRepository.
 */
package app.di7;

import app.automation.edit.AutomationEditPresenter;
import app.automation.edit.ScreenView;

public final class DeviceRepositoryFactory implements dagger.internal.Factory<ScreenView> {
  @Override
  public ScreenView get() {
    throw new IllegalStateException("app.automation.edit.ScreenView cannot be provided without an @Provides-annotated method.");
  }

  public static ScreenView provideDeviceRepository(PresenterBindingModule instance,
      AutomationEditPresenter impl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindScreenView(impl));
  }
}
