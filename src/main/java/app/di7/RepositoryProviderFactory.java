package app.di7;

import app.ui.itemselect.ItemSelectPresenter;
import app.ui.itemselect.ItemSelectPresenterImpl;

public final class RepositoryProviderFactory implements X7.d_2<ItemSelectPresenter> {
  /**
   * Binds the ItemSelectPresenterImpl to its ItemSelectPresenter interface.
   */
  public static ItemSelectPresenter provideRepositoryProvider(PresenterBindingModule instance,
      ItemSelectPresenterImpl impl) {
    return X7.f_2.e(instance.bindItemSelectPresenter(impl));
  }
}
