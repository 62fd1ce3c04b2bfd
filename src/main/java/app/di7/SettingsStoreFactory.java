/*
 * A Dagger factory for a WindowContactPresenter. Its get() always throws, and the static
 * provideSettingsStore instead passes a WindowContactPresenterImpl to
 * AppModule.bindDeviceRepository.
 */
package app.di7;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.di.factories.WindowContactPresenter;
import app.di.factories.WindowContactPresenterImpl;

public final class SettingsStoreFactory implements Factory<WindowContactPresenter> {
  @Override
  public WindowContactPresenter get() {
    throw new IllegalStateException("app.di.factories.WindowContactPresenter cannot be provided without an @Provides-annotated method.");
  }



    /**
     * Returns the module's result only if it is non-null; otherwise Preconditions.checkNotNull
     * throws a NullPointerException.
     */
    public static WindowContactPresenter provideSettingsStore(AppModule module, WindowContactPresenterImpl impl) {
        return Preconditions.checkNotNull(module.bindDeviceRepository(impl));
    }

}
