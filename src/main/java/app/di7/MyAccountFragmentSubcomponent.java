/*
 * Declares the dagger-android injector for MyAccountFragment, with a nested Factory that creates
 * one per instance.
 */
package app.di7;

import dagger.android.AndroidInjector;

import de.meldalio.smarthomeb2c.commons.fragment.MyAccountFragment;

public interface MyAccountFragmentSubcomponent extends AndroidInjector<MyAccountFragment> {

    interface Factory extends AndroidInjector.Factory<MyAccountFragment> {}
}
