/*
 * Declares the subcomponent that injects a MoreScreensFragment, created through its nested
 * AndroidInjector factory.
 */
package app.di7;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.navigation.MoreScreensFragment;

@Subcomponent
public interface MoreScreensSubcomponent extends AndroidInjector<MoreScreensFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MoreScreensFragment> {}
}
