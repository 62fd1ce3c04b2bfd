/*
 * A dagger-android injector for AppManagementFragment, whose nested AndroidInjector.Factory
 * creates one from each fragment instance.
 */
package app.di7;

import dagger.android.AndroidInjector;
import de.meldalio.smarthomeb2c.commons.fragment.AppManagementFragment;

public interface AppManagementFragmentSubcomponent extends AndroidInjector<AppManagementFragment> {

    interface AppManagementFragmentSubcomponentBuilder extends AndroidInjector.Factory<AppManagementFragment> {
    }
}
