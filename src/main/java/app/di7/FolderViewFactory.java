/*
 * Maps a RoomControlPresenter to a FolderView through PresenterProvisionModule.bindLinkSource,
 * reachable only via the static proxy; get() always throws IllegalStateException.
 */
package app.di7;

import dagger.internal.Factory;

import app.devicemenu.FolderView;
import app.devicemenu.RoomControlPresenter;

public final class FolderViewFactory implements Factory<FolderView> {
  @Override
  public FolderView get() {
    throw new IllegalStateException("app.devicemenu.FolderView cannot be provided without an @Provides-annotated method.");
  }

  public static FolderView proxyProvideFolderView(PresenterProvisionModule instance,
      RoomControlPresenter bridge) {
    // A null from bindLinkSource becomes a NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindLinkSource(bridge));
  }
}
