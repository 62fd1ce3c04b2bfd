/*
 * Dagger Android injector for MultipleSelectionComplexTriggerFragment; its Builder is the factory
 * Dagger uses to create the injector for a fragment instance.
 */
package app.di;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.devices.things.ui.MultipleSelectionComplexTriggerFragment;

public interface TriggerSelectionSubcomponent extends AndroidInjector<MultipleSelectionComplexTriggerFragment> {
    interface Builder extends AndroidInjector.Factory<MultipleSelectionComplexTriggerFragment> {
    }
}
