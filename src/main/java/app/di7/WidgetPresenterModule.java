/*
 * Supplies the presenters for the widget screens. The plain widget presenter is the passed-in
 * WidgetPresenterImpl, returned as its interface. The add-to-widget and edit-widget presenters are
 * constructed here from the same widget manager, widget mapper and Otto event bus.
 */
package app.di7;

import com.squareup.otto.Bus;

import de.meldalio.smarthomeb2c.commons.widget.WidgetManager;
import de.meldalio.smarthomeb2c.commons.widget.WidgetMapper;
import de.meldalio.smarthomeb2c.commons.widget.ui.AddToWidgetMvpContract;
import de.meldalio.smarthomeb2c.commons.widget.ui.AddToWidgetPresenterImpl;
import de.meldalio.smarthomeb2c.commons.widget.ui.EditWidgetMvpContract;
import de.meldalio.smarthomeb2c.commons.widget.ui.EditWidgetPresenterImpl;
import de.meldalio.smarthomeb2c.commons.widget.ui.WidgetMvpContract;
import de.meldalio.smarthomeb2c.commons.widget.ui.WidgetPresenterImpl;

public class WidgetPresenterModule {

    /**
     * Returns the argument unchanged, so this presenter lives as long as whatever created the
     * WidgetPresenterImpl.
     */
    WidgetMvpContract.Presenter widgetPresenter(WidgetPresenterImpl widgetPresenterImpl) {
        return widgetPresenterImpl;
    }

    /**
     * Builds a new presenter on every call. Two fragments asking for one get separate instances
     * that share the same manager, mapper and bus.
     */
    AddToWidgetMvpContract.Presenter addToWidgetPresenter(WidgetManager widgetManager, WidgetMapper widgetMapper, Bus messageBus) {
        return new AddToWidgetPresenterImpl(widgetManager, widgetMapper, messageBus);
    }
    /**
     * Same pattern as above, for editing: each call makes a fresh EditWidgetPresenterImpl from the
     * shared manager, mapper and bus.
     */
    EditWidgetMvpContract.Presenter editWidgetPresenter(WidgetManager widgetManager, WidgetMapper widgetMapper, Bus messageBus) {
        return new EditWidgetPresenterImpl(widgetManager, widgetMapper, messageBus);
    }
}
