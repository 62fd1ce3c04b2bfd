/*
 * Dagger Android injector for FavoritesSelectionFragment, with a nested Builder that creates one
 * injector per fragment.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.favorites.fragment.FavoritesSelectionFragment;

public interface FavoritesSelectionFragmentSubcomponent
    extends AndroidInjector<FavoritesSelectionFragment> {
  interface Builder extends AndroidInjector.Factory<FavoritesSelectionFragment> {}
}
