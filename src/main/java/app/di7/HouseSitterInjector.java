/*
 * Dagger Android injector contract for HouseSitterFragment, with a nested Builder that serves as
 * its AndroidInjector.Factory.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.housesitter.fragment.HouseSitterFragment;

/**
 * Injector for {@link HouseSitterFragment}s
 */
public interface HouseSitterInjector extends AndroidInjector<HouseSitterFragment> {

    interface Builder extends AndroidInjector.Factory<HouseSitterFragment> {
    }

}
