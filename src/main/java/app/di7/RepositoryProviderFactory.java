/*
 * Holds two static providers of different types. provideRepositoryProvider binds
 * ItemSelectPresenter to ItemSelectPresenterImpl through PresenterBindingModule.
 * proxyProvideRepositoryProvider returns PresenterProvisionModule.provideNoOpCache as a
 * RepositoryProvider. get() always throws IllegalStateException, so both must be called directly.
 */
package app.di7;

import app.repository.RepositoryProvider;
import app.ui.itemselect.ItemSelectPresenter;
import app.ui.itemselect.ItemSelectPresenterImpl;

public final class RepositoryProviderFactory implements dagger.internal.Factory<ItemSelectPresenter> {
  @Override
  public ItemSelectPresenter get() {
    throw new IllegalStateException("app.ui.itemselect.ItemSelectPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static ItemSelectPresenter provideRepositoryProvider(PresenterBindingModule instance,
      ItemSelectPresenterImpl impl) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindItemSelectPresenter(impl));
  }

  public static RepositoryProvider proxyProvideRepositoryProvider(PresenterProvisionModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNoOpCache());
  }
}
