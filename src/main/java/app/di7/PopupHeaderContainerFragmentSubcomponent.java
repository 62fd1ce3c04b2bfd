/*
 * Declares the dagger-android injector for PopupHeaderContainerFragment, with a nested Factory
 * that creates an injector for each fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.ui.selection.PopupHeaderContainerFragment;

public interface PopupHeaderContainerFragmentSubcomponent extends AndroidInjector<PopupHeaderContainerFragment> {

    interface Factory extends AndroidInjector.Factory<PopupHeaderContainerFragment> {}
}
