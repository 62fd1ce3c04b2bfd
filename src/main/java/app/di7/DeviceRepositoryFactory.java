package app.di7;

import app.automation.edit.AutomationEditPresenter;
import app.automation.edit.ScreenView;

public final class DeviceRepositoryFactory implements X7.d_2<ScreenView> {
  /**
   * Binds an AutomationEditPresenter as the ScreenView through bindScreenView.
   */
  public static ScreenView provideDeviceRepository(PresenterBindingModule instance,
      AutomationEditPresenter impl) {
    return X7.f_2.e(instance.bindScreenView(impl));
  }
}
