package app.di7;

import app.monitors.MonitorEditPresenter;
import app.monitors.RoomSetupPresenter;

public final class ManagerFactory implements X7.d_2<RoomSetupPresenter> {
  /**
   * Binds a MonitorEditPresenter as the RoomSetupPresenter through bindRepository.
   */
  public static RoomSetupPresenter provideManager(AppModule instance,
      MonitorEditPresenter monitorPresenter) {
    return X7.f_2.e(instance.bindRepository(monitorPresenter));
  }
}
