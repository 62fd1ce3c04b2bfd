/*
 * Supplies RoomSetupPresenter by passing a MonitorEditPresenter to AppModule.bindRepository; get()
 * always throws IllegalStateException, so callers go through the static provideManager.
 */
package app.di7;

import app.monitors.MonitorEditPresenter;
import app.monitors.RoomSetupPresenter;

public final class ManagerFactory implements dagger.internal.Factory<RoomSetupPresenter> {
  @Override
  public RoomSetupPresenter get() {
    throw new IllegalStateException("app.monitors.RoomSetupPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static RoomSetupPresenter provideManager(AppModule instance,
      MonitorEditPresenter monitorPresenter) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindRepository(monitorPresenter));
  }
}
