/*
 * Turns an already built WidgetPresenterImpl into the widget presenter contract by returning
 * whatever WidgetPresenterModule.widgetPresenter gives for it. get() always throws
 * IllegalStateException, so the static method is the only path, and the caller must construct the
 * implementation first.
 */
package app.di7;

import de.meldalio.smarthomeb2c.commons.widget.ui.WidgetMvpContract;
import de.meldalio.smarthomeb2c.commons.widget.ui.WidgetPresenterImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Exposes WidgetPresenterImpl as the widget presenter contract through WidgetPresenterModule. A null result
 * throws.
 */
public final class WidgetPresenterFactory implements Factory<WidgetMvpContract.Presenter> {
  @Override
  public WidgetMvpContract.Presenter get() {
    throw new IllegalStateException("app.di7.WidgetMvpContract.Presenter cannot be provided without an @Provides-annotated method.");
  }

    public static WidgetMvpContract.Presenter widgetPresenter(WidgetPresenterModule module, WidgetPresenterImpl widgetPresenter) {
        return Preconditions.checkNotNullFromProvides(module.widgetPresenter(widgetPresenter));
    }
}
