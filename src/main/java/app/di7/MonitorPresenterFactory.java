/*
 * Exposes a MonitorListPresenter as MonitorPresenter via AppModule.bindLoginSource, with the
 * result null-checked; get() always throws IllegalStateException, so the static method is the only
 * entry.
 */
package app.di7;

import app.monitors.MonitorListPresenter;
import app.monitors.MonitorPresenter;

public final class MonitorPresenterFactory implements dagger.internal.Factory<MonitorPresenter> {
  @Override
  public MonitorPresenter get() {
    throw new IllegalStateException("app.monitors.MonitorPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static MonitorPresenter provideMonitorPresenter(AppModule instance,
      MonitorListPresenter loginSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindLoginSource(loginSource));
  }
}
