package app.di7;

import app.ui.itemselect.ItemSelectPresenter;
import app.ui.itemselect.ItemSelectPresenterImpl;

public final class RepositoryProviderFactory implements dagger.internal.Factory<ItemSelectPresenter> {
  /**
   * Binds the ItemSelectPresenterImpl to its ItemSelectPresenter interface.
   */
  public static ItemSelectPresenter provideRepositoryProvider(PresenterBindingModule instance,
      ItemSelectPresenterImpl impl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindItemSelectPresenter(impl));
  }
}
