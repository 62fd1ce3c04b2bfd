/*
 * The injector for the three widget screens, which AppComponent.createWidgetInjector returns built
 * with a WidgetPresenterModule. Each method fills one fragment's injected members.
 */
package app.di7;

import de.meldalio.smarthomeb2c.commons.fragment.AddToWidgetFragment;
import de.meldalio.smarthomeb2c.commons.fragment.EditWidgetFragment;
import de.meldalio.smarthomeb2c.commons.fragment.WidgetFragment;

public interface WidgetFragmentInjector {

    void injectEditWidgetFragment(EditWidgetFragment fragment);

    void injectWidgetFragment(WidgetFragment fragment);

    void injectAddToWidgetFragment(AddToWidgetFragment fragment);
}
