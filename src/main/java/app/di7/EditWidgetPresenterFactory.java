/*
 * Provides the edit-widget presenter from WidgetPresenterModule.editWidgetPresenter, passing the
 * widget manager, mapper and bus through unchanged. get() always throws IllegalStateException, so
 * only the static method yields a presenter, and a null from the module raises
 * NullPointerException.
 */
package app.di7;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.commons.widget.WidgetManager;
import de.meldalio.smarthomeb2c.commons.widget.WidgetMapper;
import de.meldalio.smarthomeb2c.commons.widget.ui.EditWidgetMvpContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditWidgetPresenterFactory implements Factory<EditWidgetMvpContract.Presenter> {
  @Override
  public EditWidgetMvpContract.Presenter get() {
    throw new IllegalStateException("app.di7.EditWidgetMvpContract.Presenter cannot be provided without an @Provides-annotated method.");
  }

    public static EditWidgetMvpContract.Presenter provideEditWidgetPresenter(WidgetPresenterModule module, WidgetManager widgetManager, WidgetMapper widgetMapper, Bus bus) {
        return Preconditions.checkNotNullFromProvides(module.editWidgetPresenter(widgetManager, widgetMapper, bus));
    }
}
