/*
 * Exposes PresenterBindingModule.bindColorSettingsPresenter, which maps a
 * ColorSettingsPresenterImpl to the ColorSettingsPresenter interface, through the static proxy
 * only.
 */
package app.di7;

import dagger.internal.Factory;

import app.presenter.colorsettings.ColorSettingsPresenter;
import app.presenter.colorsettings.ColorSettingsPresenterImpl;

public final class ColorSettingsPresenterFactory implements Factory<ColorSettingsPresenter> {
  @Override
  public ColorSettingsPresenter get() {
    // Without a module field this instance cannot build anything, so get() always throws.
    throw new IllegalStateException("app.presenter.colorsettings.ColorSettingsPresenter cannot be provided without an @Provides-annotated method.");
  }

  public static ColorSettingsPresenter proxyProvideColorSettingsPresenter(PresenterBindingModule instance,
      ColorSettingsPresenterImpl bridge) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.bindColorSettingsPresenter(bridge));
  }
}
