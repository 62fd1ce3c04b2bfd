package app.di7;

import app.monitors.MonitorEditPresenter;
import app.monitors.RoomSetupPresenter;

public final class ManagerFactory implements dagger.internal.Factory<RoomSetupPresenter> {
  /**
   * Binds a MonitorEditPresenter as the RoomSetupPresenter through bindRepository.
   */
  public static RoomSetupPresenter provideManager(AppModule instance,
      MonitorEditPresenter monitorPresenter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindRepository(monitorPresenter));
  }
}
