/*
 * Declares the subcomponent that runs member injection on a MultiSelectionHeaderFragment, created
 * through its nested AndroidInjector factory.
 */
package app.di7;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.ui.selection.MultiSelectionHeaderFragment;

@Subcomponent
public interface MultiSelectionHeaderSubcomponent extends AndroidInjector<MultiSelectionHeaderFragment> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MultiSelectionHeaderFragment> {
    }
}
