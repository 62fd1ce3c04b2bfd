package app.di7;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.commons.widget.WidgetManager;
import de.meldalio.smarthomeb2c.commons.widget.WidgetMapper;
import de.meldalio.smarthomeb2c.commons.widget.ui.AddToWidgetMvpContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds the add-to-widget presenter from WidgetPresenterModule. The widget manager, mapper and event bus
 * are passed straight through, and a null result is rejected.
 */
public final class AddToWidgetPresenterFactory implements Factory<AddToWidgetMvpContract.Presenter> {
  @Override
  public AddToWidgetMvpContract.Presenter get() {
    throw new IllegalStateException("app.di7.AddToWidgetMvpContract.Presenter cannot be provided without an @Provides-annotated method.");
  }

    public static AddToWidgetMvpContract.Presenter provideAddToWidgetPresenter(WidgetPresenterModule module, WidgetManager widgetManager, WidgetMapper widgetMapper, Bus bus) {
        return Preconditions.checkNotNullFromProvides(module.addToWidgetPresenter(widgetManager, widgetMapper, bus));
    }
}
