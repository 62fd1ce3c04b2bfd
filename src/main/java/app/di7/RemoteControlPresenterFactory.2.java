package app.di7;

import dagger.internal.Factory;

import app.devicemenu.RemoteControlPresenter;
import app.devicemenu.RemoteControlPresenterImpl;

/**
 * Stateless; only the static proxy produces a RemoteControlPresenter.
 */
public final class RemoteControlPresenterFactory implements Factory<RemoteControlPresenter> {
  @Override
  public RemoteControlPresenter get() {
    throw new IllegalStateException("app.devicemenu.RemoteControlPresenter cannot be provided without an @Provides-annotated method.");
  }

  /**
   * Exposes the concrete implementation under the RemoteControlPresenter interface.
   */
  public static RemoteControlPresenter proxyProvideRemoteControlPresenter(PresenterProvisionModule instance,
      RemoteControlPresenterImpl bridge) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindDataSource(bridge));
  }
}
