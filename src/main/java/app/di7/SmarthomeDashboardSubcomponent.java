/*
 * Declares the subcomponent that injects a SmarthomeDashboardFragment, created through its nested
 * AndroidInjector factory.
 */
package app.di7;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.dashboard.SmarthomeDashboardFragment;

@Subcomponent
public interface SmarthomeDashboardSubcomponent extends AndroidInjector<SmarthomeDashboardFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SmarthomeDashboardFragment> {
    }

}
