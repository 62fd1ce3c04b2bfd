/*
 * Dagger subcomponent that injects TriggerListFragment; its Builder is the AndroidInjector.Factory
 * that creates it.
 */
package app.devices4;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.devices.shared.ui.TriggerListFragment;

public interface TriggerListFragmentSubcomponent extends AndroidInjector<TriggerListFragment> {

   interface Builder extends AndroidInjector.Factory<TriggerListFragment> {}
}
